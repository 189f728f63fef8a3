/*
 * Binds the page_order layout: inflate builds the tree and bind finds rlv_order and title under
 * the ConstraintLayout root, storing them as bookRecyclerView and titleBar. A missing id ends bind
 * with a NullPointerException that names it.
 */
package com.valtenix.smooth.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valtenix.smooth.R;

public final class PageOrderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from rlv_order.
   */
  @NonNull
  public final RecyclerView bookRecyclerView;

  @NonNull
  public final TitleBar titleBar;

  public PageOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bookRecyclerView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.bookRecyclerView = bookRecyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither attached nor given container LayoutParams.
   */
  @NonNull
  public static PageOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageOrderBinding bind(@NonNull View rootView) {
    int id;
    // rlv_order is looked up first, so a layout missing both ids reports rlv_order; id keeps the
    // failed id for the throw.
    missingId: {
      id = R.id.rlv_order;
      RecyclerView bookRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bookRecyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new PageOrderBinding((ConstraintLayout) rootView, bookRecyclerView, titleBar);
    }
    // Converts the int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
