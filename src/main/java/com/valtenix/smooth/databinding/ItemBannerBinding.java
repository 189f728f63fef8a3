package com.valtenix.smooth.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.youth.banner.Banner;

/**
 * LinearLayout root containing a Banner. getRoot returns the LinearLayout, not the Banner itself.
 */
public final class ItemBannerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Banner banner;

  public ItemBannerBinding(@NonNull LinearLayout root,
      @NonNull Banner banner) {
    this.root = root;
    this.banner = banner;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
