package com.valtenix.smooth.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeButton;
import com.willy.ratingbar.ScaleRatingBar;

/**
 * Binding with a close image, a star rating bar and a submit button, all fixed after construction.
 */
public final class DialogGoAppraiseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Separate from root. getRoot always returns root, never this layout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ScaleRatingBar ratingStar;

  @NonNull
  public final ShapeButton submit;

  public DialogGoAppraiseBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rootView, @NonNull ImageView close, @NonNull ScaleRatingBar ratingStar,
      @NonNull ShapeButton submit) {
    this.root = root;
    this.rootView = rootView;
    this.close = close;
    this.ratingStar = ratingStar;
    this.submit = submit;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
