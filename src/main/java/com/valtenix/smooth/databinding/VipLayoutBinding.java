/*
 * Binds the membership dialog view, exposing just its FrameLayout root. inflate expands vip_layout
 * and passes the root to bind. bind performs no ID lookups and only casts the root, so the single
 * way it fails is a root that is not a FrameLayout.
 */
package com.valtenix.smooth.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valtenix.smooth.R;

/**
 * VipLayoutBinding
 * 会员弹框控件binding
 */
public final class VipLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public VipLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is added to parent after inflation so the returned view is always the layout root.
    View root = inflater.inflate(R.layout.vip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipLayoutBinding bind(@NonNull View rootView) {
    // No children are required; the cast throws ClassCastException for any other root type.
    return new VipLayoutBinding((FrameLayout) rootView);
  }
}
