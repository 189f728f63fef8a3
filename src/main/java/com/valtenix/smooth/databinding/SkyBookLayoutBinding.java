/*
 * Binds the sky_book_layout view. inflate expands it and passes the root to bind. bind requires
 * five children: iv_cover, tv_book, tv_des, tv_name and view. It throws naming the first one
 * absent. Only the divider and the root ConstraintLayout end up as fields, with the root stored as
 * both rootView and contentLayout.
 */
package com.valtenix.smooth.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valtenix.smooth.R;

public final class SkyBookLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Filled from the root by bind, so contentLayout and rootView are the same object.
   */
  public final ConstraintLayout contentLayout;

  /**
   * Bound from the ID view and typed as plain View.
   */
  public final View divider;

  public SkyBookLayoutBinding(ConstraintLayout rootView,
      ConstraintLayout contentLayout, View divider) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.divider = divider;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SkyBookLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkyBookLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done after inflation by addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.sky_book_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkyBookLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These four lookups serve only as presence checks: each must find a view or bind throws,
      // but none is passed to the constructor.
      id = R.id.iv_cover;
      View ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_book;
      View tvBook = ViewBindings.findChildViewById(rootView, id);
      if (tvBook == null) {
        break missingId;
      }

      id = R.id.tv_des;
      View tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_name;
      View tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The one cast root fills both layout slots; a root of another type throws
      // ClassCastException.
      return new SkyBookLayoutBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
