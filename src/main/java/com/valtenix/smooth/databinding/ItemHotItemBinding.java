package com.valtenix.smooth.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Declares no view fields, so it exposes no child views to callers.
 */
public final class ItemHotItemBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }

}
