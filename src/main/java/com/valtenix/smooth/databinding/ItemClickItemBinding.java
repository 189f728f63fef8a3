/*
 * Turns the item_click_item layout into a binding holding a CoverImageView, five TextViews and a
 * FrameLayout with the ConstraintLayout root. inflate creates the tree from that layout and bind
 * fills the binding; bind requires all eight ids it looks up, starting with iv_category, and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.valtenix.smooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtenix.smooth.R;
import com.valtenix.smooth.widget.CoverImageView;

/**
 * Binding for the item_click_item layout. bind checks every listed id before it builds the
 * binding.
 */
public final class ItemClickItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CoverImageView cover;

  @NonNull
  public final TextView author;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final TextView category;

  @NonNull
  public final TextView human;

  @NonNull
  public final TextView status;

  @NonNull
  public final FrameLayout vipLayout;

  /**
   * author, bookName, category, human and status are all TextView, so their order in a call is
   * checked by nothing but position; bind passes them in exactly this order.
   */
  public ItemClickItemBinding(@NonNull ConstraintLayout rootView, @NonNull CoverImageView cover,
      @NonNull TextView author, @NonNull TextView bookName, @NonNull TextView category,
      @NonNull TextView human, @NonNull TextView status, @NonNull FrameLayout vipLayout) {
    this.rootView = rootView;
    this.cover = cover;
    this.author = author;
    this.bookName = bookName;
    this.category = category;
    this.human = human;
    this.status = status;
    this.vipLayout = vipLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClickItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no container yet.
    return inflate(inflater, null, false);
  }

  // Unless attachToParent is set, parent supplies the root's LayoutParams but the view is not
  // added to it; the caller attaches it.
  @NonNull
  public static ItemClickItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_click_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClickItemBinding bind(@NonNull View root) {
    // id is set to iv_category before the block opens, so a missing first view is already reported
    // by its own id.
    int id = R.id.iv_category;
    // Each null result breaks here to the throw, keeping id at the failed lookup; with iv_cover
    // present and tv_book_author absent, the message names tv_book_author.
    missingId: {
      ImageView ivCategory = ViewBindings.findChildViewById(root, id);
      if (ivCategory == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      CoverImageView ivCover = ViewBindings.findChildViewById(root, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_book_author;
      TextView tvBookAuthor = ViewBindings.findChildViewById(root, id);
      if (tvBookAuthor == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView tvBookName = ViewBindings.findChildViewById(root, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(root, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_human;
      TextView tvHuman = ViewBindings.findChildViewById(root, id);
      if (tvHuman == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(root, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.vip_layout;
      FrameLayout vipLayout = ViewBindings.findChildViewById(root, id);
      if (vipLayout == null) {
        break missingId;
      }

      // Field names differ from ids: cover comes from iv_cover, author from tv_book_author and
      // bookName from tv_book_name.
      return new ItemClickItemBinding((ConstraintLayout) root, ivCover, tvBookAuthor, tvBookName,
          tvCategory, tvHuman, tvStatus, vipLayout);
    }
    // getResourceName turns the int id into its full resource name, so the message reads as text
    // rather than a number.
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }

}
