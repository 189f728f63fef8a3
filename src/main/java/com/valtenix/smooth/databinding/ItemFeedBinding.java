/*
 * Exposes the item_feed layout: inflate builds the view tree, and bind looks up tv_des, tv_reply
 * and tv_time and stores them with the ConstraintLayout root. A missing id ends bind with a
 * NullPointerException that names it.
 */
package com.valtenix.smooth.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valtenix.smooth.R;

/**
 * des, reply and time share one type, so arguments swapped by position compile
 * without error.
 */
public final class ItemFeedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView des;

  @NonNull
  public final TextView reply;

  @NonNull
  public final TextView time;

  public ItemFeedBinding(@NonNull ConstraintLayout rootView, @NonNull TextView des,
      @NonNull TextView reply, @NonNull TextView time) {
    this.rootView = rootView;
    this.des = des;
    this.reply = reply;
    this.time = time;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is added to parent only when attachToParent is true; parent then has to be non-null,
   * since addView is called on it.
   */
  @NonNull
  public static ItemFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedBinding bind(@NonNull View rootView) {
    int id;
    // The block exits early on the first null lookup and leaves id on that view's id, which the
    // throw turns into a name; with tv_des and tv_reply present but tv_time absent, the message
    // names tv_time.
    missingId: {
      id = R.id.tv_des;
      TextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView reply = ViewBindings.findChildViewById(rootView, id);
      if (reply == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Arguments go in lookup order, which matches the constructor's des, reply, time order.
      return new ItemFeedBinding((ConstraintLayout) rootView, des, reply, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
