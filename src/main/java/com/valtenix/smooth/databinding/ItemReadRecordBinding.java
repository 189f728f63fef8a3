/*
 * Inflates the item_read_record layout and hands its root to bind, which finds a CoverImageView,
 * three TextViews and a FrameLayout by id and stores them with the root. bind tries iv_book,
 * tv_book_name, tv_read_time, tv_remove and vip_layout in that order and throws a
 * NullPointerException at the first one absent.
 */
package com.valtenix.smooth.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valtenix.smooth.widget.CoverImageView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valtenix.smooth.R;

public final class ItemReadRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CoverImageView ivBook;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvReadTime;

  @NonNull
  public final TextView tvRemove;

  @NonNull
  public final FrameLayout vipLayout;

  /**
   * tvBookName, tvReadTime and tvRemove are all TextView, so their position in this call decides which
   * field each one lands in.
   */
  public ItemReadRecordBinding(@NonNull ConstraintLayout rootView, @NonNull CoverImageView ivBook,
      @NonNull TextView tvBookName, @NonNull TextView tvReadTime, @NonNull TextView tvRemove,
      @NonNull FrameLayout vipLayout) {
    this.rootView = rootView;
    this.ivBook = ivBook;
    this.tvBookName = tvBookName;
    this.tvReadTime = tvReadTime;
    this.tvRemove = tvRemove;
    this.vipLayout = vipLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is built without container LayoutParams and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemReadRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReadRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root; the addView below is what attaches
    // it, when attachToParent is true.
    View root = inflater.inflate(R.layout.item_read_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReadRecordBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id unchanged, so the throw reports that view; if tv_read_time
    // is absent, tv_book_name was found and tv_remove is not tried.
    missingId: {
      id = R.id.iv_book;
      CoverImageView ivBook = ViewBindings.findChildViewById(rootView, id);
      if (ivBook == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_read_time;
      TextView tvReadTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReadTime == null) {
        break missingId;
      }

      id = R.id.tv_remove;
      TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      id = R.id.vip_layout;
      FrameLayout vipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }

      // Lookup order equals constructor order here, so the arguments can be read straight down the
      // list above.
      return new ItemReadRecordBinding((ConstraintLayout) rootView, ivBook, tvBookName, tvReadTime, tvRemove, vipLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
