package com.valtenix.smooth.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;
import com.valtenix.smooth.widget.CoverImageView;
import com.valtenix.smooth.widget.LabelsBar;
import com.valtenix.smooth.widget.RefreshLayout;
import com.hjq.bar.TitleBar;
import com.weldera.ads.pangle.TopNativeView;

/**
 * Binding for the book detail page. All fields are final and fixed at construction.
 */
public final class PageBookDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TopNativeView adView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final CoverImageView cover;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final LabelsBar labelsBar;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView descText;

  /**
   * ratingText is an AppCompatTextView, a TextView subclass, so it would also fit the plain
   * TextView slots without any error.
   */
  @NonNull
  public final AppCompatTextView ratingText;

  @NonNull
  public final TextView wordCountText;

  @NonNull
  public final TextView statusText;

  /**
   * divider is typed as View, so any view type passes for it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final RefreshLayout refreshLayout;

  /**
   * Parameter order differs from field order. nameText, authorText, descText and wordCountText all
   * accept any TextView, so match arguments by name.
   */
  public PageBookDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout headerLayout, @NonNull CoverImageView cover,
      @NonNull ImageView background, @NonNull LabelsBar labelsBar,
      @NonNull LinearLayout infoLayout, @NonNull RefreshLayout refreshLayout,
      @NonNull DslTabLayout tabLayout, @NonNull TopNativeView adView, @NonNull TitleBar titleBar,
      @NonNull TextView nameText, @NonNull TextView authorText, @NonNull TextView descText,
      @NonNull AppCompatTextView ratingText, @NonNull TextView wordCountText,
      @NonNull TextView statusText, @NonNull View divider, @NonNull ViewPager viewPager,
      @NonNull FrameLayout container) {
    // Each field is paired with its same-named parameter, so reordering the parameters leaves
    // these lines correct.
    this.rootView = rootView;
    this.adView = adView;
    this.background = background;
    this.container = container;
    this.headerLayout = headerLayout;
    this.cover = cover;
    this.nameText = nameText;
    this.authorText = authorText;
    this.labelsBar = labelsBar;
    this.infoLayout = infoLayout;
    this.descText = descText;
    this.ratingText = ratingText;
    this.wordCountText = wordCountText;
    this.statusText = statusText;
    this.divider = divider;
    this.titleBar = titleBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
