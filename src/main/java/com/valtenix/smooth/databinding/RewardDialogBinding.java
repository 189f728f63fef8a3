package com.valtenix.smooth.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * RewardDialogBinding
 * 激励页面binding
 */
public final class RewardDialogBinding implements ViewBinding {
  /**
   * Always returns null, because this class holds no views to return.
   */
  @Override
  public final View getRoot() {
    return null;
  }
}
