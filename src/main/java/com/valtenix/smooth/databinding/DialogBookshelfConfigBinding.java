package com.valtenix.smooth.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding type with no view fields, so it keeps no state.
 */
public final class DialogBookshelfConfigBinding implements ViewBinding {
  @Override
  public final View getRoot() {
    return null;
  }
}
