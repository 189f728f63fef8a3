package com.valtenix.smooth.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * ViewLoadingBinding
 * 加载控件binding
 */
public final class ViewLoadingBinding implements ViewBinding {
  /**
   * Always returns null, because this class holds no views to return.
   */
  @Override
  public final View getRoot() {
    return null;
  }
}
