/*
 * Builds the item_bookshelf_grid layout and gives typed access to its views. inflate creates the
 * tree from that layout and passes its root to bind, which finds six child views by id and keeps
 * them, with the root, in final fields. bind tries the ids in a fixed order and stops at the first
 * one it cannot find, throwing a NullPointerException that names that id.
 */
package com.valtenix.smooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtenix.smooth.R;
import com.valtenix.smooth.widget.BadgeView;
import com.valtenix.smooth.widget.CoverImageView;
import com.valtenix.smooth.widget.RotateLoading;

public final class ItemBookshelfGridBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BadgeView bvUnread;

  @NonNull
  public final CoverImageView ivCover;

  @NonNull
  public final RotateLoading rlLoading;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final FrameLayout vipLayout;

  @NonNull
  public final View shadowView;

  public ItemBookshelfGridBinding(@NonNull ConstraintLayout rootView, @NonNull BadgeView bvUnread,
      @NonNull CoverImageView ivCover, @NonNull RotateLoading rlLoading, @NonNull TextView tvName,
      @NonNull FrameLayout vipLayout, @NonNull View shadowView) {
    this.rootView = rootView;
    this.bvUnread = bvUnread;
    this.ivCover = ivCover;
    this.rlLoading = rlLoading;
    this.tvName = tvName;
    this.vipLayout = vipLayout;
    this.shadowView = shadowView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookshelfGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookshelfGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies the root's LayoutParams here; the root is added to it
    // in the next step only if attachToParent is true, and then parent must not be null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.item_bookshelf_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookshelfGridBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, kept for the message when it is missing.
    int id;
    // A failed lookup breaks out to the throw below with id still set to the id that was not
    // found: if iv_cover is found but shadow_view is not, the message names shadow_view and the
    // later ids are not tried.
    missingId: {
      id = R.id.iv_cover;
      CoverImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }
      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }
      id = R.id.bv_unread;
      BadgeView bvUnread = ViewBindings.findChildViewById(rootView, id);
      if (bvUnread == null) {
        break missingId;
      }
      id = R.id.rl_loading;
      RotateLoading rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.vip_layout;
      FrameLayout vipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }
      // The cast needs the layout's root to be a ConstraintLayout, otherwise a ClassCastException
      // is thrown after all six lookups have passed.
      return new ItemBookshelfGridBinding((ConstraintLayout) rootView, bvUnread, ivCover, rlLoading,
          tvName, vipLayout, shadowView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
