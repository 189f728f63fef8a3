package com.valtenix.smooth.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a root, a content layout and a plain View field named divider; getRoot returns the root.
 */
public final class SkyBookLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout contentLayout;

  public final View divider;

  public SkyBookLayoutBinding(ConstraintLayout rootView,
      ConstraintLayout contentLayout, View divider) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.divider = divider;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
