/*
 * Binds a list-mode bookshelf row to typed fields: cover, four text views, the unread badge, the
 * loading spinner and the VIP frame. inflate builds the row and calls bind, which requires all
 * eight children under a ConstraintLayout root and throws naming the first one absent, so a row
 * layout that lacks any of them cannot bind at all. The constructor stores its arguments
 * unchecked.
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

/**
 * A bookshelf row in list mode: cover, name, author, the chapter last listened to and the latest
 * chapter, with the unread badge and the updating spinner.
 */
public final class ItemBookshelfListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final BadgeView bvUnread;

  @NonNull
  public final CoverImageView ivCover;

  @NonNull
  public final RotateLoading rlLoading;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvLast;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRead;

  @NonNull
  public final FrameLayout vipLayout;

  public ItemBookshelfListBinding(@NonNull ConstraintLayout root,
      @NonNull BadgeView bvUnread,
      @NonNull CoverImageView ivCover,
      @NonNull RotateLoading rlLoading,
      @NonNull TextView tvAuthor,
      @NonNull TextView tvLast,
      @NonNull TextView tvName,
      @NonNull TextView tvRead,
      @NonNull FrameLayout vipLayout) {
    this.root = root;
    this.bvUnread = bvUnread;
    this.ivCover = ivCover;
    this.rlLoading = rlLoading;
    this.tvAuthor = tvAuthor;
    this.tvLast = tvLast;
    this.tvName = tvName;
    this.tvRead = tvRead;
    this.vipLayout = vipLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ItemBookshelfListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row root's declared width and height are not applied as layout params
    // at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookshelfListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bookshelf_list, parent, false);
    // The root was inflated unattached, so it is attached here by hand; a null parent with
    // attachToParent true fails on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookshelfListBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, kept for the message when it is missing.
    int id;
    missingId: {
      // The lookups start with the cover, so with several ids missing the message names the
      // earliest in this order, e.g. iv_cover before tv_name.
      id = R.id.iv_cover;
      CoverImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }
      id = R.id.tv_read;
      TextView tvRead = ViewBindings.findChildViewById(rootView, id);
      if (tvRead == null) {
        break missingId;
      }
      id = R.id.tv_last;
      TextView tvLast = ViewBindings.findChildViewById(rootView, id);
      if (tvLast == null) {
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
      // vip_layout is as required as the rest; a row layout without it makes bind throw even if
      // every other view is present.
      id = R.id.vip_layout;
      FrameLayout vipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }
      // Arguments follow the constructor's order, not the lookup order; four of them are
      // TextViews, so mixing up tvAuthor, tvLast, tvName and tvRead would compile and fill the
      // wrong fields.
      return new ItemBookshelfListBinding((ConstraintLayout) rootView, bvUnread, ivCover, rlLoading, tvAuthor, tvLast, tvName, tvRead, vipLayout);
    }
    // id still holds the failed lookup, which getResourceName turns into package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
