package com.valtenix.smooth.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valtenix.smooth.widget.CoverImageView;

/**
 * Holds strong references to the row's views. A binding kept after the row is discarded keeps
 * those views alive.
 */
public final class ItemReadRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CoverImageView cover;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final TextView progress;

  @NonNull
  public final TextView time;

  @NonNull
  public final FrameLayout container;

  /**
   * bookName, progress and time are all TextView, so their position in this call decides which
   * field each one lands in.
   */
  public ItemReadRecordBinding(@NonNull ConstraintLayout rootView, @NonNull CoverImageView cover,
      @NonNull TextView bookName, @NonNull TextView progress, @NonNull TextView time,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.cover = cover;
    this.bookName = bookName;
    this.progress = progress;
    this.time = time;
    this.container = container;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
