/*
 * Binds the page_about layout: inflate creates the view tree and bind looks up iv_logo, title,
 * tv_des and tv_reserved, storing them under the field names ivLogo, titleBar, tvVersion and
 * contentText. bind gives up at the first id not found and throws a NullPointerException naming
 * that id.
 */
package com.valtenix.smooth.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valtenix.smooth.R;

public final class PageAboutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Holds the view with id tv_des.
   */
  @NonNull
  public final TextView tvVersion;

  /**
   * Holds the view with id tv_reserved.
   */
  @NonNull
  public final TextView contentText;

  /**
   * titleBar comes first here, unlike the field order. tvVersion and contentText are both
   * TextView, so swapping them still compiles.
   */
  public PageAboutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLogo,
      @NonNull TitleBar titleBar,
      @NonNull TextView tvVersion, @NonNull TextView contentText) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.titleBar = titleBar;
    this.tvVersion = tvVersion;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PageAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, if any, is only used for the root's LayoutParams at this step.
    View root = inflater.inflate(R.layout.page_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageAboutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves id at that view's id and jumps to the throw; with iv_logo and title
    // present but tv_des absent, the message names tv_des and tv_reserved is not tried.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.title;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_reserved;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; the views are passed in the constructor's
      // order.
      return new PageAboutBinding((ConstraintLayout) rootView, ivLogo, titleBar, tvVersion, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
