/*
 * Binds the category page, a title bar over a RecyclerView. inflate expands page_type and passes
 * the root to bind. bind looks up recycler_view and then title, and throws with the resource name
 * of the first one missing. It returns a binding only when both are present and the root is a
 * LinearLayout.
 */
package com.valtenix.smooth.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valtenix.smooth.R;

/**
 * PageTypeBinding
 * 分类页面binding
 */
public final class PageTypeBinding implements ViewBinding {
  /**
   * Root of the category page, and what getRoot returns. recyclerView and titleBar are stored as
   * passed, with no null checks.
   */
  public final LinearLayout rootView;

  public final RecyclerView recyclerView;

  public final TitleBar titleBar;

  public PageTypeBinding(LinearLayout rootView, RecyclerView recyclerView,
      TitleBar titleBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PageTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the resulting root has no parent layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is deferred to the addView below so the returned view is the layout root;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.page_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The list lookup runs first, so when both children are missing the error names
      // recycler_view.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root cast to LinearLayout can throw ClassCastException if page_type changes its root
      // type.
      return new PageTypeBinding((LinearLayout) rootView, recyclerView, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
