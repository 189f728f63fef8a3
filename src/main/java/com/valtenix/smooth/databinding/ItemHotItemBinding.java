/*
 * Inflates the item_hot_item layout and binds it: bind finds iv_cover, iv_vip, tv_author and
 * tv_book_name, throwing a NullPointerException at the first missing one. The root is private and
 * comes back from getRoot already typed as ConstraintLayout.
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

public final class ItemHotItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvBookName;

  public ItemHotItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivVip, @NonNull TextView tvAuthor, @NonNull TextView tvBookName) {
    this.rootView = rootView;
    this.ivVip = ivVip;
    this.tvAuthor = tvAuthor;
    this.tvBookName = tvBookName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_cover is checked first and is looked up as a plain View, so any view type passes as
      // long as the id is present, and it is the id reported when several are missing.
      id = R.id.iv_cover;
      View ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      // tvAuthor and tvBookName are both TextView, so swapping them here would compile and bind
      // each to the other's field.
      return new ItemHotItemBinding((ConstraintLayout) rootView, ivVip, tvAuthor, tvBookName);
    }
    // Converts the failing int id to a resource name, giving a message such as one ending in
    // id/tv_author.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
