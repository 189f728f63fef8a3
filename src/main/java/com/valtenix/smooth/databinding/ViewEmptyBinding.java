package com.valtenix.smooth.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * ViewEmptyBinding
 * emptyView 自定义控件binding
 */
public final class ViewEmptyBinding implements ViewBinding {
  /**
   * Always returns null, because this class holds no views to return.
   */
  @Override
  public final View getRoot() {
    return null;
  }
}
