/*
 * Binds the page_login layout: inflate builds the tree and bind checks five ids, iv_logo, title,
 * tv_des, tv_g_login and tv_privacy, in that order. The binding keeps the TitleBar and two of the
 * TextViews with the ConstraintLayout root, while iv_logo and tv_des must still exist for bind to
 * succeed. A missing id stops bind with a NullPointerException that names it.
 */
package com.valtenix.smooth.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valtenix.smooth.R;

public final class PageLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from tv_g_login.
   */
  @NonNull
  public final TextView tvGLogin;

  @NonNull
  public final TitleBar title;

  @NonNull
  public final TextView tvPrivacy;

  /**
   * title comes before tvGLogin here, unlike the field order. tvGLogin and tvPrivacy
   * are both TextView, so a swap compiles.
   */
  public PageLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TitleBar title,
      @NonNull TextView tvGLogin, @NonNull TextView tvPrivacy) {
    this.rootView = rootView;
    this.title = title;
    this.tvGLogin = tvGLogin;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container LayoutParams are made and nothing is attached.
   */
  @NonNull
  public static PageLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageLoginBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup jumps to the throw with id set to it; a layout with every id but
    // tv_privacy reports tv_privacy.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.title;
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_g_login;
      TextView tvGLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvGLogin == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout; other root types throw a ClassCastException.
      return new PageLoginBinding((ConstraintLayout) rootView, title, tvGLogin, tvPrivacy);
    }
    // Turns the failed id into its resource name so the exception shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
