package com.valtenix.smooth.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;

/**
 * Binding with a shape layout and a view named line. getRoot returns the ConstraintLayout root,
 * never adLayout, and the fields are fixed once built.
 */
public final class FragTodayFreeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeConstraintLayout adLayout;

  @NonNull
  public final View line;

  public FragTodayFreeBinding(@NonNull ConstraintLayout root,
      @NonNull ShapeConstraintLayout adLayout, @NonNull ShapeImageView top,
      @NonNull ShapeTextView imgPin, @NonNull ShapeTextView presetTv,
      @NonNull View line) {
    this.root = root;
    this.adLayout = adLayout;
    this.line = line;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
