/*
 * Wraps the include_home_title layout by its LinearLayout root. bind does no child lookups, so the
 * binding is just a typed handle on that root for getRoot.
 */
package com.valtenix.smooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtenix.smooth.R;

/**
 * Binding with no view fields besides its root.
 */
public final class IncludeHomeTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  public IncludeHomeTitleBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static IncludeHomeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeHomeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_home_title, parent, false);
    if (attachToParent) {
      // The root is added as parent's last child only when asked; otherwise the caller must add
      // it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeHomeTitleBinding bind(@NonNull View rootView) {
    // Fails early with the message rootView for a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A top view that is not a LinearLayout throws ClassCastException here.
    return new IncludeHomeTitleBinding((LinearLayout) rootView);
  }
}
