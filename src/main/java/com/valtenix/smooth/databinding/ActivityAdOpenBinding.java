package com.valtenix.smooth.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds only the root layout, and getRoot hands back that same ConstraintLayout instance.
 */
public final class ActivityAdOpenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public ActivityAdOpenBinding(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
