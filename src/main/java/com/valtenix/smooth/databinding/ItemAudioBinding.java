/*
 * Inflates item_audio and binds its three children under a ConstraintLayout root. bind looks up
 * iv_book, tv_book_name and vip_layout in that order and keeps each in a field. It throws a
 * NullPointerException naming the first that is missing.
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
import com.valtenix.smooth.widget.SquareImageView;

/**
 * Audio list item with a square cover, a name and a FrameLayout VIP badge. Fields are final and
 * set once by the constructor.
 */
public final class ItemAudioBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SquareImageView ivBook;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final FrameLayout vipLayout;

  /**
   * Every child parameter has a different type, so a misordered call does not compile.
   */
  public ItemAudioBinding(@NonNull ConstraintLayout root,
      @NonNull SquareImageView ivBook, @NonNull TextView tvBookName,
      @NonNull FrameLayout vipLayout) {
    this.root = root;
    this.ivBook = ivBook;
    this.tvBookName = tvBookName;
    this.vipLayout = vipLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, kept for the message when it is missing.
    int id;
    // Falling out of this block by break is the failure path; a full pass returns from inside it.
    missingId: {
      id = R.id.iv_book;
      // SquareImageView is an app widget; the assignment casts the match, so another class at
      // iv_book throws ClassCastException.
      SquareImageView ivBook = ViewBindings.findChildViewById(rootView, id);
      if (ivBook == null) {
        break missingId;
      }
      id = R.id.tv_book_name;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }
      id = R.id.vip_layout;
      // vip_layout must be a FrameLayout or a subclass for the cast on assignment to succeed.
      FrameLayout vipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }
      return new ItemAudioBinding((ConstraintLayout) rootView, ivBook, tvBookName, vipLayout);
    }
    // For example, if tv_book_name is absent, the message ends with id/tv_book_name and vip_layout
    // is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
