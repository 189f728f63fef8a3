package com.valtenix.smooth.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;

/**
 * Same field set as the today-free binding: root, a shape layout and line. getRoot returns root,
 * and none of the three change after construction.
 */
public final class FragVipSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeConstraintLayout adLayout;

  @NonNull
  public final View line;

  public FragVipSettingBinding(@NonNull ConstraintLayout root,
      @NonNull ShapeConstraintLayout adLayout, @NonNull ShapeImageView top,
      @NonNull ShapeTextView imgPin, @NonNull View line) {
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
