package com.valtenix.smooth.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valtenix.smooth.widget.BadgeView;
import com.valtenix.smooth.widget.CoverImageView;
import com.valtenix.smooth.widget.RotateLoading;

/**
 * Holds the views of one bookshelf grid cell. Every field is final, so a binding stays tied to the
 * views it was built with.
 */
public final class ItemBookshelfGridBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BadgeView badge;

  @NonNull
  public final CoverImageView cover;

  @NonNull
  public final RotateLoading loading;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View shadowView;

  public ItemBookshelfGridBinding(@NonNull ConstraintLayout rootView, @NonNull BadgeView badge,
      @NonNull CoverImageView cover, @NonNull RotateLoading loading, @NonNull TextView title,
      @NonNull FrameLayout container, @NonNull View shadowView) {
    this.rootView = rootView;
    this.badge = badge;
    this.cover = cover;
    this.loading = loading;
    this.title = title;
    this.container = container;
    this.shadowView = shadowView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
