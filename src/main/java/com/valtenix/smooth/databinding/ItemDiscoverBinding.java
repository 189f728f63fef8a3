package com.valtenix.smooth.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Declares no view fields, so no child view can be reached through it.
 */
public final class ItemDiscoverBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }

}
