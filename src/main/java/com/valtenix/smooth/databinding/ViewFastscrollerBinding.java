/*
 * Binds the fast-scroller layout, whose only typed reference is its FrameLayout root. inflate
 * expands view_fastscroller and passes the root to bind. bind does no child lookups and cannot
 * report a missing ID; its one failure mode is a root that is not a FrameLayout.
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
 * ViewFastscrollerBinding
 * 快速滚动控件binding
 */
public final class ViewFastscrollerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public ViewFastscrollerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFastscrollerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFastscrollerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is added to parent by hand so the returned view is the layout itself.
    View root = inflater.inflate(R.layout.view_fastscroller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFastscrollerBinding bind(@NonNull View rootView) {
    // No children are required, so binding is just the cast, which throws ClassCastException for
    // any other root type.
    return new ViewFastscrollerBinding((FrameLayout) rootView);
  }
}
