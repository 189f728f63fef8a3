/*
 * Binds the item_arrange_book layout: a ConstraintLayout root with a cover image and three
 * TextViews. bind looks up iv_cover, tv_book_name, tv_book_author and tv_remove in that order and
 * keeps all four. It throws a NullPointerException naming the first one it cannot find.
 */
package com.valtenix.smooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtenix.smooth.R;
import com.valtenix.smooth.widget.CoverImageView;

/**
 * List-item binding with a cover, two texts and a remove action. Three of them are TextViews, so
 * constructor argument order matters and is not type-checked.
 */
public final class ItemArrangeBookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Found at id iv_cover and typed as the app's CoverImageView, so another image class there
   * throws ClassCastException in bind.
   */
  @NonNull
  public final CoverImageView coverImage;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView authorText;

  /**
   * The three TextView parameters are assigned by name, so the caller's argument order alone
   * decides which view lands in which field.
   */
  public ItemArrangeBookBinding(@NonNull ConstraintLayout root,
      @NonNull CoverImageView coverImage, @NonNull TextView descriptionText, @NonNull TextView nameText,
      @NonNull TextView authorText) {
    this.root = root;
    this.coverImage = coverImage;
    this.descriptionText = descriptionText;
    this.nameText = nameText;
    this.authorText = authorText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ItemArrangeBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArrangeBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_arrange_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArrangeBookBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, kept for the message when it is missing.
    int id;
    // Each failed lookup breaks out with id still set, so later ids are not searched.
    missingId: {
      id = R.id.iv_cover;
      CoverImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }
      id = R.id.tv_book_name;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }
      id = R.id.tv_book_author;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }
      id = R.id.tv_remove;
      TextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }
      // The root cast runs last, after all four children are found; a top view other than
      // ConstraintLayout throws ClassCastException here.
      return new ItemArrangeBookBinding((ConstraintLayout) rootView, coverImage, descriptionText,
          nameText, authorText);
    }
    // For example, a layout without tv_remove fails with a message ending id/tv_remove.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
