/*
 * Binds the dialog_go_appraise layout: a ConstraintLayout root with a close image, a scaled rating
 * bar and a submit button. bind looks up seven ids in order and throws naming the first missing
 * one. Four of them, title, content, imageView2 and imageView3, are only checked and then dropped.
 * The binding therefore exposes three child views plus the root twice.
 */
package com.valtenix.smooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeButton;
import com.valtenix.smooth.R;
import com.willy.ratingbar.ScaleRatingBar;

public final class DialogGoAppraiseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * The top layout again, as bind passes it: the dialog styles it as its content layout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ScaleRatingBar ratingBar;

  @NonNull
  public final ShapeButton submitButton;

  /**
   * Only root and contentLayout share a type here; the other three parameters are distinct
   * classes, so a misplaced argument among those fails to compile.
   */
  public DialogGoAppraiseBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView closeImage, @NonNull ScaleRatingBar ratingBar,
      @NonNull ShapeButton submitButton) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.closeImage = closeImage;
    this.ratingBar = ratingBar;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static DialogGoAppraiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoAppraiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_go_appraise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoAppraiseBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, kept for the message when it is missing.
    int id;
    // The whole lookup sequence lives in this block; falling out of it by break is the only way to
    // reach the throw below.
    missingId: {
      id = R.id.iv_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }
      id = R.id.title;
      // title and content are read as TextViews only to confirm they exist; another view class
      // under either id throws ClassCastException.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.imageView2;
      ConstraintLayout imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }
      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }
      id = R.id.simpleRatingBar;
      // The variable's type decides the cast: a view with id simpleRatingBar that is not a
      // ScaleRatingBar fails here with ClassCastException, not NullPointerException.
      ScaleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }
      id = R.id.tv_appraise;
      ShapeButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }
      return new DialogGoAppraiseBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView,
          closeImage, ratingBar, submitButton);
    }
    // If, say, iv_close and tv_appraise are both absent, only iv_close is reported because it is
    // looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
