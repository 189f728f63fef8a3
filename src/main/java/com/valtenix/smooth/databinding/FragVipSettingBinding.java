/*
 * Binds the frag_vip_setting layout: a ConstraintLayout root with a background view, a bottom
 * shape layout, a close image and a VIP shape text button. bind looks up vw_bg, cl_bottom,
 * iv_close and tv_vip in that order and keeps all four. It throws a NullPointerException naming
 * the first one missing.
 */
package com.valtenix.smooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.valtenix.smooth.R;

/**
 * Like the today-free binding without its watch-video button. getRoot returns root, and no field
 * changes after construction.
 */
public final class FragVipSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeConstraintLayout clBottom;

  /**
   * Comes from id vw_bg; as a plain View, its class is not checked.
   */
  @NonNull
  public final View vwMenuBg;

  @NonNull
  public final ShapeImageView ivClose;

  @NonNull
  public final ShapeTextView tvVip;

  /**
   * vwMenuBg is typed as View, so any of the other child views would also fit that slot; the other
   * three types differ from one another.
   */
  public FragVipSettingBinding(@NonNull ConstraintLayout root,
      @NonNull ShapeConstraintLayout clBottom, @NonNull ShapeImageView ivClose,
      @NonNull ShapeTextView tvVip, @NonNull View vwMenuBg) {
    this.root = root;
    this.clBottom = clBottom;
    this.vwMenuBg = vwMenuBg;
    this.ivClose = ivClose;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static FragVipSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragVipSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_vip_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragVipSettingBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, kept for the message when it is missing.
    int id;
    // A break out of this block is the only route to the error lines below it.
    missingId: {
      id = R.id.vw_bg;
      View vwMenuBg = ViewBindings.findChildViewById(rootView, id);
      if (vwMenuBg == null) {
        break missingId;
      }
      id = R.id.cl_bottom;
      ShapeConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }
      id = R.id.iv_close;
      // Assigning to ShapeImageView casts the match, so another image class at iv_close throws
      // ClassCastException.
      ShapeImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.tv_vip;
      ShapeTextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }
      // Arguments follow the constructor, with vwMenuBg last although it was looked up first.
      return new FragVipSettingBinding((ConstraintLayout) rootView, clBottom, ivClose, tvVip,
          vwMenuBg);
    }
    // For example, a missing cl_bottom gives a message ending id/cl_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
