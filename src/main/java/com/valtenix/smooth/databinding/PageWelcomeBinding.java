/*
 * Binds the welcome page. inflate expands page_welcome and passes the root to bind. bind requires
 * the children iv_logo and tvSkip, and throws with the resource name of whichever is missing
 * first. The root ConstraintLayout is stored both as rootView and as contentLayout.
 */
package com.valtenix.smooth.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valtenix.smooth.R;

public final class PageWelcomeBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Filled from the root view by bind, so it is the same object as rootView.
   */
  public final ConstraintLayout contentLayout;

  /**
   * Bound from the ID tvSkip.
   */
  public final TextView welcomeText;

  public PageWelcomeBinding(ConstraintLayout rootView,
      ConstraintLayout contentLayout, TextView welcomeText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.welcomeText = welcomeText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true with a null parent throws at addView, since the null check is left to
    // the caller.
    View root = inflater.inflate(R.layout.page_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWelcomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_logo is required: without it bind throws before tvSkip is checked.
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView welcomeText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      // The single cast root fills both layout slots.
      return new PageWelcomeBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, welcomeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
