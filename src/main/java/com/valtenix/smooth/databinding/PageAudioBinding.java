/*
 * Binds the page_audio layout, the largest here: inflate builds the view tree from that layout and
 * bind looks up 57 ids under the root, in a fixed order, before building a binding of 46 views
 * plus the ConstraintLayout root. Eleven of those ids, such as iv_battery, sf_view and tv_guess,
 * are checked for presence only, so a layout missing any of them still fails to bind. Many fields
 * are named differently from the ids that fill them, and three locals are renamed again when
 * passed to the constructor, so the id behind a field is best traced through bind.
 */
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
import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;
import com.valtenix.smooth.widget.AdPopSetting;
import com.valtenix.smooth.widget.AdTodayFreeSetting;
import com.valtenix.smooth.widget.AttachView;
import com.valtenix.smooth.widget.AudioPopSetting;
import com.valtenix.smooth.widget.GradualColor;
import com.valtenix.smooth.widget.PlayPauseView;
import com.valtenix.smooth.widget.SquareImageView;
import com.valtenix.smooth.widget.VipPopSetting;
import com.weldera.ads.google.TemplateView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valtenix.smooth.R;

public final class PageAudioBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from ad_setting; adTodayFreeSetting comes from ad_today_free.
   */
  @NonNull
  public final AdPopSetting adPopSetting;

  @NonNull
  public final AdTodayFreeSetting adTodayFreeSetting;

  /**
   * Filled from cl_battery; batteryTip and headerLayout are both ConstraintLayout, so only their
   * position in the constructor keeps them apart.
   */
  @NonNull
  public final ConstraintLayout batteryTip;

  /**
   * Holds the view with id cl_content, not one named after the field.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * Typed AttachView and filled from cl_time.
   */
  @NonNull
  public final AttachView freeTimeButton;

  /**
   * Filled from fab_play_stop.
   */
  @NonNull
  public final PlayPauseView playPauseView;

  /**
   * Typed GradualColor and filled from gradual_color, not from an iv_ id.
   */
  @NonNull
  public final GradualColor ivBackground;

  /**
   * An ImageView filled from iv_change_source.
   */
  @NonNull
  public final ImageView resultButton;

  /**
   * A SquareImageView from iv_cover; a layout that declares another type under that id fails at
   * the assignment in bind with a ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final SquareImageView ivCover;

  /**
   * From ivFastForward down to ivSkipPrevious, seven ImageView fields are filled from the iv_ ids
   * that match their names; any ImageView fits any of their constructor slots, so order matters.
   */
  @NonNull
  public final ImageView ivFastForward;

  @NonNull
  public final ImageView ivFastRewind;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivShelf;

  @NonNull
  public final ImageView ivSkipNext;

  @NonNull
  public final ImageView ivSkipPrevious;

  /**
   * llChapter, llDownload, llSpeed and llTitleActions come from the ll_ ids of the same names.
   */
  @NonNull
  public final LinearLayout llChapter;

  /**
   * A LinearLayout filled from ll_clock.
   */
  @NonNull
  public final LinearLayout timerButton;

  @NonNull
  public final LinearLayout llDownload;

  /**
   * A LinearLayout filled from ll_no_ad.
   */
  @NonNull
  public final LinearLayout watchAdButton;

  /**
   * A LinearLayout filled from ll_shelf; the separate tvShelf and ivShelf come from tv_shelf and
   * iv_shelf.
   */
  @NonNull
  public final LinearLayout shelfLayout;

  @NonNull
  public final LinearLayout llSpeed;

  @NonNull
  public final LinearLayout llTitleActions;

  /**
   * Typed AudioPopSetting and filled from more_setting.
   */
  @NonNull
  public final AudioPopSetting audioPopSetting;

  /**
   * Filled from player_progress; ll_player_progress is a different id that bind only checks for.
   */
  @NonNull
  public final SeekBar seekBar;

  /**
   * Filled from rlv_like, the one RecyclerView this binding holds.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A TemplateView filled from template_play.
   */
  @NonNull
  public final TemplateView adContainer;

  /**
   * Filled from the title id.
   */
  @NonNull
  public final TitleBar titleBar;

  /**
   * Filled from tv_all_time, while tvDurTime comes from tv_dur_time; both are TextView, so a swap
   * between them compiles.
   */
  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvDurTime;

  /**
   * A TextView filled from tv_error_message.
   */
  @NonNull
  public final TextView adReloadButton;

  /**
   * Typed ShapeTextView, so its constructor slot rejects a plain TextView at compile time; filled
   * from tv_free_time.
   */
  @NonNull
  public final ShapeTextView tvFreeTime;

  @NonNull
  public final TextView tvShelf;

  /**
   * A TextView filled from tv_speed; llSpeed holds ll_speed.
   */
  @NonNull
  public final TextView speedButton;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed View and filled from view_ad, so any view type under that id satisfies bind.
   */
  @NonNull
  public final View adPlaceholder;

  /**
   * A FrameLayout filled from vip_layout.
   */
  @NonNull
  public final FrameLayout freeTimeLayout;

  /**
   * Filled from vip_setting.
   */
  @NonNull
  public final VipPopSetting vipPopSetting;

  /**
   * Typed View and filled from vw_bg.
   */
  @NonNull
  public final View statusBar;

  /**
   * Receives the ll_play_menu view, passed to the constructor as the local llPlayMenu.
   */
  @NonNull
  public final LinearLayout controlLayout;

  /**
   * Receives the ll_setting view, passed as the local llSetting.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Receives the tv_look_ad view, passed as the local tvLookAd.
   */
  @NonNull
  public final TextView rewardButton;

  /**
   * backButton, freeTimeTip and tvSourceCount come from back_button, free_time_tip and
   * tv_source_count, the last three ids bind looks up.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView freeTimeTip;

  @NonNull
  public final TextView tvSourceCount;

  /**
   * Takes 47 arguments in field order, and many share a type: ten parameters are TextView, nine
   * ImageView and nine LinearLayout, so a shifted argument in a hand-written call compiles and
   * lands in the wrong field.
   */
  public PageAudioBinding(@NonNull ConstraintLayout rootView, @NonNull AdPopSetting adPopSetting,
      @NonNull AdTodayFreeSetting adTodayFreeSetting, @NonNull ConstraintLayout batteryTip,
      @NonNull ConstraintLayout headerLayout, @NonNull AttachView freeTimeButton,
      @NonNull PlayPauseView playPauseView, @NonNull GradualColor ivBackground,
      @NonNull ImageView resultButton, @NonNull SquareImageView ivCover,
      @NonNull ImageView ivFastForward, @NonNull ImageView ivFastRewind, @NonNull ImageView ivMore,
      @NonNull ImageView ivShare, @NonNull ImageView ivShelf, @NonNull ImageView ivSkipNext,
      @NonNull ImageView ivSkipPrevious, @NonNull LinearLayout llChapter,
      @NonNull LinearLayout timerButton, @NonNull LinearLayout llDownload,
      @NonNull LinearLayout watchAdButton, @NonNull LinearLayout shelfLayout,
      @NonNull LinearLayout llSpeed, @NonNull LinearLayout llTitleActions,
      @NonNull AudioPopSetting audioPopSetting, @NonNull SeekBar seekBar,
      @NonNull RecyclerView recyclerView, @NonNull TemplateView adContainer,
      @NonNull TitleBar titleBar, @NonNull TextView tvDuration, @NonNull TextView tvDurTime,
      @NonNull TextView adReloadButton, @NonNull ShapeTextView tvFreeTime,
      @NonNull TextView tvShelf, @NonNull TextView speedButton, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle, @NonNull View adPlaceholder, @NonNull FrameLayout freeTimeLayout,
      @NonNull VipPopSetting vipPopSetting, @NonNull View statusBar, @NonNull LinearLayout controlLayout, @NonNull LinearLayout bottomLayout, @NonNull TextView rewardButton, @NonNull ImageView backButton, @NonNull TextView freeTimeTip, @NonNull TextView tvSourceCount) {
    // Fields are final and set once here, so a binding always refers to the views it was built
    // with.
    this.rootView = rootView;
    this.adPopSetting = adPopSetting;
    this.adTodayFreeSetting = adTodayFreeSetting;
    this.batteryTip = batteryTip;
    this.headerLayout = headerLayout;
    this.freeTimeButton = freeTimeButton;
    this.playPauseView = playPauseView;
    this.ivBackground = ivBackground;
    this.resultButton = resultButton;
    this.ivCover = ivCover;
    this.ivFastForward = ivFastForward;
    this.ivFastRewind = ivFastRewind;
    this.ivMore = ivMore;
    this.ivShare = ivShare;
    this.ivShelf = ivShelf;
    this.ivSkipNext = ivSkipNext;
    this.ivSkipPrevious = ivSkipPrevious;
    this.llChapter = llChapter;
    this.timerButton = timerButton;
    this.llDownload = llDownload;
    this.watchAdButton = watchAdButton;
    this.shelfLayout = shelfLayout;
    this.llSpeed = llSpeed;
    this.llTitleActions = llTitleActions;
    this.audioPopSetting = audioPopSetting;
    this.seekBar = seekBar;
    this.recyclerView = recyclerView;
    this.adContainer = adContainer;
    this.titleBar = titleBar;
    this.tvDuration = tvDuration;
    this.tvDurTime = tvDurTime;
    this.adReloadButton = adReloadButton;
    this.tvFreeTime = tvFreeTime;
    this.tvShelf = tvShelf;
    this.speedButton = speedButton;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.adPlaceholder = adPlaceholder;
    this.freeTimeLayout = freeTimeLayout;
    this.vipPopSetting = vipPopSetting;
    this.statusBar = statusBar;
    this.controlLayout = controlLayout;
    this.bottomLayout = bottomLayout;
    this.rewardButton = rewardButton;
    this.backButton = backButton;
    this.freeTimeTip = freeTimeTip;
    this.tvSourceCount = tvSourceCount;
  }

  /**
   * Returns the ConstraintLayout root typed as View, as ViewBinding declares; cast it back if
   * ConstraintLayout methods are needed.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Builds with no parent and no attaching; the caller places the root.
   */
  @NonNull
  public static PageAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only so the inflater can create matching LayoutParams for the root; adding
    // happens below.
    View root = inflater.inflate(R.layout.page_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageAudioBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw with id left at that lookup's id; since the 57 lookups
    // run in a fixed order, only the first missing id is reported, so a layout missing both
    // cl_battery and vw_bg reports only cl_battery.
    missingId: {
      id = R.id.ad_setting;
      AdPopSetting adPopSetting = ViewBindings.findChildViewById(rootView, id);
      if (adPopSetting == null) {
        break missingId;
      }

      id = R.id.ad_today_free;
      AdTodayFreeSetting adTodayFreeSetting = ViewBindings.findChildViewById(rootView, id);
      if (adTodayFreeSetting == null) {
        break missingId;
      }

      // cl_battery and cl_content are both looked up as ConstraintLayout, so a layout that uses
      // another type under either id fails with a ClassCastException instead of a null.
      id = R.id.cl_battery;
      ConstraintLayout batteryTip = ViewBindings.findChildViewById(rootView, id);
      if (batteryTip == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.cl_time;
      AttachView freeTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (freeTimeButton == null) {
        break missingId;
      }

      id = R.id.fab_play_stop;
      PlayPauseView playPauseView = ViewBindings.findChildViewById(rootView, id);
      if (playPauseView == null) {
        break missingId;
      }

      id = R.id.gradual_color;
      GradualColor ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      // iv_battery is required like the stored views; as a plain View lookup it accepts any view
      // type.
      id = R.id.iv_battery;
      View ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.iv_change_source;
      ImageView resultButton = ViewBindings.findChildViewById(rootView, id);
      if (resultButton == null) {
        break missingId;
      }

      id = R.id.iv_chapter;
      View ivChapter = ViewBindings.findChildViewById(rootView, id);
      if (ivChapter == null) {
        break missingId;
      }

      id = R.id.iv_clock;
      View ivClock = ViewBindings.findChildViewById(rootView, id);
      if (ivClock == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      SquareImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_download;
      View ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_fast_forward;
      ImageView ivFastForward = ViewBindings.findChildViewById(rootView, id);
      if (ivFastForward == null) {
        break missingId;
      }

      id = R.id.iv_fast_rewind;
      ImageView ivFastRewind = ViewBindings.findChildViewById(rootView, id);
      if (ivFastRewind == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_no_ad;
      View ivNoAd = ViewBindings.findChildViewById(rootView, id);
      if (ivNoAd == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_shelf;
      ImageView ivShelf = ViewBindings.findChildViewById(rootView, id);
      if (ivShelf == null) {
        break missingId;
      }

      id = R.id.iv_skip_next;
      ImageView ivSkipNext = ViewBindings.findChildViewById(rootView, id);
      if (ivSkipNext == null) {
        break missingId;
      }

      id = R.id.iv_skip_previous;
      ImageView ivSkipPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivSkipPrevious == null) {
        break missingId;
      }

      id = R.id.iv_speed;
      View ivSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeed == null) {
        break missingId;
      }

      id = R.id.ll_chapter;
      LinearLayout llChapter = ViewBindings.findChildViewById(rootView, id);
      if (llChapter == null) {
        break missingId;
      }

      id = R.id.ll_clock;
      LinearLayout timerButton = ViewBindings.findChildViewById(rootView, id);
      if (timerButton == null) {
        break missingId;
      }

      id = R.id.ll_download;
      LinearLayout llDownload = ViewBindings.findChildViewById(rootView, id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.ll_no_ad;
      LinearLayout watchAdButton = ViewBindings.findChildViewById(rootView, id);
      if (watchAdButton == null) {
        break missingId;
      }

      // ll_play_menu is held in llPlayMenu and later passed into the controlLayout slot.
      id = R.id.ll_play_menu;
      LinearLayout llPlayMenu = ViewBindings.findChildViewById(rootView, id);
      if (llPlayMenu == null) {
        break missingId;
      }

      id = R.id.ll_player_progress;
      View llPlayerProgress = ViewBindings.findChildViewById(rootView, id);
      if (llPlayerProgress == null) {
        break missingId;
      }

      // ll_setting's view later fills the bottomLayout slot.
      id = R.id.ll_setting;
      LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.ll_shelf;
      LinearLayout shelfLayout = ViewBindings.findChildViewById(rootView, id);
      if (shelfLayout == null) {
        break missingId;
      }

      id = R.id.ll_speed;
      LinearLayout llSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llSpeed == null) {
        break missingId;
      }

      id = R.id.ll_title_actions;
      LinearLayout llTitleActions = ViewBindings.findChildViewById(rootView, id);
      if (llTitleActions == null) {
        break missingId;
      }

      id = R.id.more_setting;
      AudioPopSetting audioPopSetting = ViewBindings.findChildViewById(rootView, id);
      if (audioPopSetting == null) {
        break missingId;
      }

      id = R.id.player_progress;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.rlv_like;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sf_view;
      View sfView = ViewBindings.findChildViewById(rootView, id);
      if (sfView == null) {
        break missingId;
      }

      id = R.id.template_play;
      TemplateView adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_all_time;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      View tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_download;
      View tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_dur_time;
      TextView tvDurTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDurTime == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      TextView adReloadButton = ViewBindings.findChildViewById(rootView, id);
      if (adReloadButton == null) {
        break missingId;
      }

      id = R.id.tv_free_time;
      ShapeTextView tvFreeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTime == null) {
        break missingId;
      }

      id = R.id.tv_guess;
      View tvGuess = ViewBindings.findChildViewById(rootView, id);
      if (tvGuess == null) {
        break missingId;
      }

      // tv_look_ad's view later fills the rewardButton slot.
      id = R.id.tv_look_ad;
      TextView tvLookAd = ViewBindings.findChildViewById(rootView, id);
      if (tvLookAd == null) {
        break missingId;
      }

      id = R.id.tv_shelf;
      TextView tvShelf = ViewBindings.findChildViewById(rootView, id);
      if (tvShelf == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView speedButton = ViewBindings.findChildViewById(rootView, id);
      if (speedButton == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_ad;
      View adPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (adPlaceholder == null) {
        break missingId;
      }

      id = R.id.vip_layout;
      FrameLayout freeTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (freeTimeLayout == null) {
        break missingId;
      }

      id = R.id.vip_setting;
      VipPopSetting vipPopSetting = ViewBindings.findChildViewById(rootView, id);
      if (vipPopSetting == null) {
        break missingId;
      }

      id = R.id.vw_bg;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The last three lookups match the last three constructor parameters by name and order.
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.free_time_tip;
      TextView freeTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (freeTimeTip == null) {
        break missingId;
      }

      id = R.id.tv_source_count;
      TextView tvSourceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceCount == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; this differs from the lookup order
      // only for llPlayMenu, llSetting and tvLookAd, which are looked up among the ll_ and tv_ ids
      // but passed near the end as controlLayout, bottomLayout and rewardButton.
      return new PageAudioBinding((ConstraintLayout) rootView, adPopSetting, adTodayFreeSetting, batteryTip, headerLayout, freeTimeButton, playPauseView, ivBackground, resultButton, ivCover, ivFastForward, ivFastRewind, ivMore, ivShare, ivShelf, ivSkipNext, ivSkipPrevious, llChapter, timerButton, llDownload, watchAdButton, shelfLayout, llSpeed, llTitleActions, audioPopSetting, seekBar, recyclerView, adContainer, titleBar, tvDuration, tvDurTime, adReloadButton, tvFreeTime, tvShelf, speedButton, tvSubTitle, tvTitle, adPlaceholder, freeTimeLayout, vipPopSetting, statusBar, llPlayMenu, llSetting, tvLookAd, backButton, freeTimeTip, tvSourceCount);
    }
    // getResourceName converts the failing id to its full resource name, such as one ending in
    // id/cl_battery, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
