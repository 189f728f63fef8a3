/*
 * Binds the frag_ad_setting layout: a ConstraintLayout root holding a background view, a bottom
 * shape layout, a close button, two labels, a bubble seek bar and two shape text buttons. bind
 * resolves eight ids in the order vw_bg, cl_bottom, iv_close, tv_title, tv_total, seek_ad_count,
 * tv_look_ad, tv_vip, and keeps every one it finds in a field. The first id that finds nothing
 * ends the lookup and is named in a NullPointerException.
 */
package com.valtenix.smooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.valtenix.smooth.R;
import com.xw.repo.BubbleSeekBar;

/**
 * Settings binding with a seek bar and two count labels. Fields are final, so changing a view
 * means building a new binding.
 */
public final class FragAdSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeConstraintLayout clBottom;

  @NonNull
  public final BubbleSeekBar seekAdCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  /**
   * Filled from the view with id vw_bg; it is typed as a plain View, so any view class is accepted
   * there.
   */
  @NonNull
  public final View vwMenuBg;

  @NonNull
  public final ShapeImageView ivClose;

  /**
   * Filled from the view with id tv_look_ad.
   */
  @NonNull
  public final ShapeTextView tvLook;

  @NonNull
  public final ShapeTextView tvVip;

  /**
   * tvTitle and tvTotal share a type. Swapping them compiles, but the wrong labels get
   * bound.
   */
  public FragAdSettingBinding(@NonNull ConstraintLayout root,
      @NonNull ShapeConstraintLayout clBottom, @NonNull ShapeImageView ivClose,
      @NonNull BubbleSeekBar seekAdCount, @NonNull ShapeTextView tvLook,
      @NonNull TextView tvTitle, @NonNull TextView tvTotal, @NonNull ShapeTextView tvVip,
      @NonNull View vwMenuBg) {
    // Assignment order differs from parameter order, but each parameter goes to its same-named
    // field, so only call-site order matters.
    this.root = root;
    this.clBottom = clBottom;
    this.seekAdCount = seekAdCount;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
    this.vwMenuBg = vwMenuBg;
    this.ivClose = ivClose;
    this.tvLook = tvLook;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static FragAdSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAdSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_ad_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAdSettingBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, kept for the message when it is missing.
    int id;
    // Each check is independent; the labeled block lets all eight share one error path instead of
    // eight throw statements.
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
      // Typed as ShapeImageView here, so a plain ImageView under iv_close would throw
      // ClassCastException on assignment.
      ShapeImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }
      id = R.id.seek_ad_count;
      // BubbleSeekBar comes from an outside widget library; bind only confirms its class and does
      // not touch its progress or range.
      BubbleSeekBar seekAdCount = ViewBindings.findChildViewById(rootView, id);
      if (seekAdCount == null) {
        break missingId;
      }
      id = R.id.tv_look_ad;
      ShapeTextView tvLook = ViewBindings.findChildViewById(rootView, id);
      if (tvLook == null) {
        break missingId;
      }
      id = R.id.tv_vip;
      ShapeTextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }
      // Arguments follow the constructor's order, which is not the lookup order: ivClose comes
      // before seekAdCount, and vwMenuBg is last.
      return new FragAdSettingBinding((ConstraintLayout) rootView, clBottom, ivClose, seekAdCount,
          tvLook, tvTitle, tvTotal, tvVip, vwMenuBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
