/*
 * Binds one row of the hot-novel list, made up of an image, a label and a number. inflate expands
 * rlv_item_hot and passes the root to bind. bind resolves iv_hot, tv_label and tv_num in that
 * order. It throws naming the first one missing, and otherwise returns a binding rooted at the
 * row's LinearLayout.
 */
package com.valtenix.smooth.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valtenix.smooth.R;

/**
 * RlvItemHotBinding
 * 热门小说child binding
 */
public final class RlvItemHotBinding implements ViewBinding {
  /**
   * Root of one hot-novel list row, and what getRoot returns. tvLabel is typed AppCompatTextView,
   * so callers must pass that type.
   */
  public final LinearLayout rootView;

  public final ImageView ivHot;

  public final AppCompatTextView tvLabel;

  public final TextView tvNum;

  public RlvItemHotBinding(LinearLayout rootView, ImageView ivHot,
      AppCompatTextView tvLabel, TextView tvNum) {
    this.rootView = rootView;
    this.ivHot = ivHot;
    this.tvLabel = tvLabel;
    this.tvNum = tvNum;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RlvItemHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RlvItemHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false keeps the result as the row root; the parent, if attaching is
    // requested, must be non-null.
    View root = inflater.inflate(R.layout.rlv_item_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RlvItemHotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so a null result, after the break, still identifies the
      // missing child.
      id = R.id.iv_hot;
      ImageView ivHot = ViewBindings.findChildViewById(rootView, id);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.tv_label;
      // The lookup's result is cast at this assignment, so a plain TextView at tv_label passes the
      // null check only if it is an AppCompatTextView; otherwise ClassCastException is thrown
      // here.
      AppCompatTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // Reached only when all three children exist and the root is a LinearLayout.
      return new RlvItemHotBinding((LinearLayout) rootView, ivHot, tvLabel, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
