package com.valtenix.smooth.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtenix.smooth.widget.AdPopSetting;
import com.valtenix.smooth.widget.AdTodayFreeSetting;
import com.valtenix.smooth.widget.AttachView;
import com.valtenix.smooth.widget.AudioPopSetting;
import com.valtenix.smooth.widget.PlayPauseView;
import com.valtenix.smooth.widget.SquareImageView;
import com.valtenix.smooth.widget.VipPopSetting;
import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;
import com.weldera.ads.pangle.TopNativeView;

/**
 * Binding for the audio page. It holds many views of shared types, so most mix-ups between them
 * are not caught at compile time.
 */
public final class PageAudioBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AdPopSetting adPopSetting;

  @NonNull
  public final AdTodayFreeSetting adTodayFreeSetting;

  @NonNull
  public final AttachView attachView;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final SquareImageView cover;

  /**
   * playerLayout and controlLayout are ConstraintLayout like rootView, so the compiler cannot tell
   * them apart in the constructor call.
   */
  @NonNull
  public final ConstraintLayout playerLayout;

  @NonNull
  public final PlayPauseView playPauseView;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView prevIcon;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final ImageView listIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ConstraintLayout controlLayout;

  /**
   * rowOne to rowSix are six LinearLayouts of one type. Swapping two arguments changes which row
   * later code touches, with no error.
   */
  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final LinearLayout rowTwo;

  @NonNull
  public final LinearLayout rowThree;

  @NonNull
  public final LinearLayout rowFour;

  @NonNull
  public final LinearLayout rowFive;

  @NonNull
  public final LinearLayout rowSix;

  @NonNull
  public final AudioPopSetting audioPopSetting;

  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TopNativeView topNativeView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * titleText, subtitleText, authorText, chapterText, statusText, currentTime and totalTime are
   * all TextView and must be passed in the constructor's order.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final TextView totalTime;

  @NonNull
  public final ShapeTextView actionButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView chapterText;

  @NonNull
  public final TextView statusText;

  /**
   * dividerView and bottomDivider are plain View, so any view type is accepted for either one.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final VipPopSetting vipPopSetting;

  @NonNull
  public final View bottomDivider;

  /**
   * Parameter order differs from field declaration order because layouts, icons and texts are
   * grouped differently. Callers must follow this list, not the fields.
   */
  public PageAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdPopSetting adPopSetting, @NonNull AdTodayFreeSetting adTodayFreeSetting,
      @NonNull ConstraintLayout playerLayout, @NonNull ConstraintLayout controlLayout,
      @NonNull AttachView attachView, @NonNull PlayPauseView playPauseView,
      @NonNull SquareImageView cover, @NonNull ImageView downloadIcon,
      @NonNull ImageView playIcon, @NonNull ImageView prevIcon, @NonNull ImageView nextIcon,
      @NonNull ImageView listIcon, @NonNull ImageView shareIcon, @NonNull ImageView moreIcon,
      @NonNull LinearLayout rowOne,
      @NonNull LinearLayout rowTwo, @NonNull LinearLayout rowThree, @NonNull LinearLayout rowFour,
      @NonNull LinearLayout rowFive, @NonNull LinearLayout rowSix,
      @NonNull AudioPopSetting audioPopSetting, @NonNull SeekBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TopNativeView topNativeView,
      @NonNull TitleBar titleBar, @NonNull TextView titleText, @NonNull TextView currentTime,
      @NonNull TextView totalTime, @NonNull ShapeTextView actionButton,
      @NonNull TextView subtitleText, @NonNull TextView authorText, @NonNull TextView chapterText,
      @NonNull TextView statusText, @NonNull View dividerView, @NonNull FrameLayout container,
      @NonNull VipPopSetting vipPopSetting, @NonNull View bottomDivider) {
    // Assignments follow field order, not parameter order. Each field takes the parameter of the
    // same name.
    this.rootView = rootView;
    this.adPopSetting = adPopSetting;
    this.adTodayFreeSetting = adTodayFreeSetting;
    this.attachView = attachView;
    this.downloadIcon = downloadIcon;
    this.cover = cover;
    this.playerLayout = playerLayout;
    this.playPauseView = playPauseView;
    this.playIcon = playIcon;
    this.prevIcon = prevIcon;
    this.nextIcon = nextIcon;
    this.listIcon = listIcon;
    this.shareIcon = shareIcon;
    this.moreIcon = moreIcon;
    this.controlLayout = controlLayout;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.rowFive = rowFive;
    this.rowSix = rowSix;
    this.audioPopSetting = audioPopSetting;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.topNativeView = topNativeView;
    this.titleBar = titleBar;
    this.titleText = titleText;
    this.currentTime = currentTime;
    this.totalTime = totalTime;
    this.actionButton = actionButton;
    this.subtitleText = subtitleText;
    this.authorText = authorText;
    this.chapterText = chapterText;
    this.statusText = statusText;
    this.dividerView = dividerView;
    this.container = container;
    this.vipPopSetting = vipPopSetting;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the root passed in; the other fields are not looked up again from it.
    return rootView;
  }

}
