/*
 * Binds the tab layout view, which exposes only its LinearLayout root. inflate expands
 * view_tab_layout and passes it to bind. bind makes no lookups and just casts the root, so the
 * only way it fails is a root of another type.
 */
package com.valtenix.smooth.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valtenix.smooth.R;

/**
 * ViewTabLayoutBinding
 * tabLayout控件binding
 */
public final class ViewTabLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public ViewTabLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is left to the addView below so the returned view is the inflated root, not the
    // parent.
    View root = inflater.inflate(R.layout.view_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabLayoutBinding bind(@NonNull View rootView) {
    // No children are checked; any LinearLayout root is accepted.
    return new ViewTabLayoutBinding((LinearLayout) rootView);
  }
}
