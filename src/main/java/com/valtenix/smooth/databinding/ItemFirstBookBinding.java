package com.valtenix.smooth.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Declares no view fields; no child view is reachable through this binding.
 */
public final class ItemFirstBookBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }

}
