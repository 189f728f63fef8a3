package com.valtenix.smooth.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * ViewTabLayoutBinding
 * tabLayout控件binding
 */
public final class ViewTabLayoutBinding implements ViewBinding {
  /**
   * Always returns null; this class keeps no views, so there is no root.
   */
  @Override
  public final View getRoot() {
    return null;
  }
}
