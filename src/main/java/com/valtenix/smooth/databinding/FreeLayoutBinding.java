package com.valtenix.smooth.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding type with no view fields, so it keeps no state.
 */
public final class FreeLayoutBinding implements ViewBinding {
  @Override
  public final View getRoot() {
    return null;
  }
}
