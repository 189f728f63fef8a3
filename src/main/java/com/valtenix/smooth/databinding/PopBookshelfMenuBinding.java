/*
 * Holds the root of pop_bookshelf_menu as a LinearLayout. Unlike the other bindings it looks up no
 * child views, so bind only checks for null and casts the root.
 */
package com.valtenix.smooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The bookshelf menu popup: a vertical list the menu entries are added to.
 */
public final class PopBookshelfMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Private, so instances come only from bind, reached directly or through inflate.
   */
  private PopBookshelfMenuBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopBookshelfMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopBookshelfMenuBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the menu's own root.
    View root = inflater.inflate(com.valtenix.smooth.R.layout.pop_bookshelf_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopBookshelfMenuBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, before any cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a LinearLayout throws ClassCastException.
    return new PopBookshelfMenuBinding((LinearLayout) rootView);
  }
}
