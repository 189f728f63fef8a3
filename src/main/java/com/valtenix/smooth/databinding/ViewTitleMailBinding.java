package com.valtenix.smooth.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * ViewTitleMailBinding
 * 主页标题
 */
public final class ViewTitleMailBinding implements ViewBinding {
  /**
   * Always returns null, because this class holds no views to return.
   */
  @Override
  public final View getRoot() {
    return null;
  }
}
