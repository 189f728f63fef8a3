/*
 * Exposes the item_like_item layout and offers two ways to build it. The two-argument inflate
 * inflates against a parent and does the lookups itself without attaching the root; the
 * three-argument inflate, which the one-argument one also reaches, adds the root to parent on
 * request and then calls bind. Both paths require the same four ids, tried in the same order, and
 * throw a NullPointerException naming the first missing one.
 */
package com.valtenix.smooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtenix.smooth.R;
import com.valtenix.smooth.widget.CoverImageView;
import androidx.annotation.Nullable;

public final class ItemLikeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CoverImageView cover;

  @NonNull
  public final TextView author;

  @NonNull
  public final TextView bookName;

  public ItemLikeItemBinding(@NonNull ConstraintLayout rootView, @NonNull CoverImageView cover,
      @NonNull TextView author, @NonNull TextView bookName) {
    this.rootView = rootView;
    this.cover = cover;
    this.author = author;
    this.bookName = bookName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent only lends its LayoutParams here; the caller still has to add the root to a container.
   */
  @NonNull
  public static ItemLikeItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_like_item, parent, false);
    int id = R.id.iv_cover;
    // Repeats bind's lookups inline rather than calling it, so a change to the required ids has to
    // be made in both places.
    missingId: {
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

      id = R.id.tv_word;
      TextView tvWord = ViewBindings.findChildViewById(root, id);
      if (tvWord == null) {
        break missingId;
      }

      return new ItemLikeItemBinding((ConstraintLayout) root, ivCover, tvBookAuthor, tvBookName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }

  /**
   * Routes to the three-argument overload, not the two-argument one, so this call goes through
   * bind.
   */
  @NonNull
  public static ItemLikeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLikeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_like_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLikeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_cover;
      CoverImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.tv_book_author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView bookName = ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      // tv_word has to be present too; bind fails on it the same way as on the other three ids.
      id = R.id.tv_word;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // cover, author and bookName come from iv_cover, tv_book_author and tv_book_name.
      return new ItemLikeItemBinding((ConstraintLayout) rootView, cover, author, bookName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
