/*
 * Holds the views of the item_first_book layout: inflate creates the tree and bind looks up seven
 * ids, keeping an ImageView and five TextViews with the root. The root field is private, and
 * getRoot returns it typed as ConstraintLayout, so callers reach it without a cast. bind stops at
 * the first id that is not found and throws a NullPointerException naming it.
 */
package com.valtenix.smooth.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valtenix.smooth.R;

public final class ItemFirstBookBinding implements ViewBinding {
  /**
   * Private, unlike the view fields; getRoot is the way out of the class for it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvHuman;

  @NonNull
  public final TextView tvStatus;

  public ItemFirstBookBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivVip, @NonNull TextView tvBookName, @NonNull TextView tvCategory, @NonNull TextView tvDes, @NonNull TextView tvHuman, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivVip = ivVip;
    this.tvBookName = tvBookName;
    this.tvCategory = tvCategory;
    this.tvDes = tvDes;
    this.tvHuman = tvHuman;
    this.tvStatus = tvStatus;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, which Java allows for an override.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFirstBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFirstBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_first_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFirstBookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_book is the first id required and is looked up as a plain View, so any view type under
      // it passes; if it is absent, bind fails before any other view is looked up.
      id = R.id.iv_book;
      View ivBook = ViewBindings.findChildViewById(rootView, id);
      if (ivBook == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_human;
      TextView tvHuman = ViewBindings.findChildViewById(rootView, id);
      if (tvHuman == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Five TextViews go in by position, so tvBookName, tvCategory, tvDes, tvHuman and tvStatus
      // must stay in the constructor's order.
      return new ItemFirstBookBinding((ConstraintLayout) rootView, ivVip, tvBookName, tvCategory, tvDes, tvHuman, tvStatus);
    }
    // id still holds the id of the failed lookup, so the name here is that of the first missing
    // view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
