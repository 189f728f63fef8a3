/*
 * Wraps the page_secret layout in typed view references. inflate builds the view tree and passes
 * its root to bind, which looks up each required child by ID. bind returns a binding only when
 * every child is found; otherwise it throws, naming the first missing ID. The root
 * ConstraintLayout also serves as clContent.
 */
package com.valtenix.smooth.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valtenix.smooth.R;

public final class PageSecretBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Not looked up by ID: bind passes the root view here, so clContent and rootView are the same
   * object.
   */
  public final ConstraintLayout clContent;

  public final TitleBar titleBar;

  public final TextView tvContent;

  public PageSecretBinding(ConstraintLayout rootView,
      ConstraintLayout clContent, TitleBar titleBar,
      TextView tvContent) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.titleBar = titleBar;
    this.tvContent = tvContent;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PageSecretBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSecretBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root rather than the parent,
    // while parent still supplies layout params; when attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.page_secret, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSecretBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new PageSecretBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, titleBar, tvContent);
    }
    // id still holds the lookup that failed, so the message names the first child not found in the
    // tree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
