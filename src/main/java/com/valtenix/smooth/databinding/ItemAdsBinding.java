package com.valtenix.smooth.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Item binding holding just its root. getRoot returns the constructor's ConstraintLayout
 * unchanged.
 */
public final class ItemAdsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public ItemAdsBinding(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
