/*
 * Binds the frag_mine layout, whose top view is a NestedScrollView holding the profile header, VIP
 * area and a tools list. bind looks up thirteen ids in order and stops at the first absent one
 * with a NullPointerException naming it. Nine of the found views are kept in fields. cl_head,
 * iv_vip, tv_buy_vip and tv_vip_msg are only checked for presence, so code that needs them must
 * find them through getRoot.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valtenix.smooth.R;
import com.valtenix.smooth.widget.CircleImageView;

public final class FragMineBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView root;

  /**
   * Filled from id cl_bg, a ConstraintLayout below the scroll root rather than the root itself.
   */
  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * An inner ConstraintLayout distinct from both root and topLayout. getRoot never returns it.
   */
  @NonNull
  public final ConstraintLayout vipLayout;

  @NonNull
  public final CircleImageView ivHead;

  /**
   * A LottieAnimationView found at id iv_setting; another class at that id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final LottieAnimationView settingLayout;

  @NonNull
  public final ImageView ivVipTag;

  @NonNull
  public final RecyclerView rvTools;

  @NonNull
  public final TextView tvUserInfo;

  @NonNull
  public final TextView tvNickName;

  /**
   * Filled from id view and typed as a plain View, so its class is never checked.
   */
  @NonNull
  public final View lineOne;

  /**
   * tvUserInfo and tvNickName share a type, as do topLayout and vipLayout. Swapped arguments
   * compile but bind the wrong fields.
   */
  public FragMineBinding(@NonNull NestedScrollView root,
      @NonNull ConstraintLayout topLayout, @NonNull ConstraintLayout vipLayout,
      @NonNull CircleImageView ivHead, @NonNull LottieAnimationView settingLayout,
      @NonNull ImageView ivVipTag, @NonNull RecyclerView rvTools, @NonNull TextView tvUserInfo,
      @NonNull TextView tvNickName, @NonNull View lineOne) {
    // Each field takes the parameter of the same name; the order here matches the parameter list.
    this.root = root;
    this.topLayout = topLayout;
    this.vipLayout = vipLayout;
    this.ivHead = ivHead;
    this.settingLayout = settingLayout;
    this.ivVipTag = ivVipTag;
    this.rvTools = rvTools;
    this.tvUserInfo = tvUserInfo;
    this.tvNickName = tvNickName;
    this.lineOne = lineOne;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the NestedScrollView, not topLayout, so callers attaching this binding get the
    // scrolling container.
    return root;
  }

  @NonNull
  public static FragMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMineBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, kept for the message when it is missing.
    int id;
    // Thirteen checks share this block; whichever breaks first decides the id reported below, and
    // later ids are never searched.
    missingId: {
      id = R.id.cl_bg;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      id = R.id.cl_head;
      // clHead is checked and discarded; the binding exposes no field for it.
      ConstraintLayout clHead = ViewBindings.findChildViewById(rootView, id);
      if (clHead == null) {
        break missingId;
      }
      id = R.id.cl_vip;
      ConstraintLayout vipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }
      id = R.id.iv_head;
      CircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }
      id = R.id.iv_setting;
      LottieAnimationView settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }
      id = R.id.iv_user_vip;
      ImageView ivVipTag = ViewBindings.findChildViewById(rootView, id);
      if (ivVipTag == null) {
        break missingId;
      }
      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }
      id = R.id.rlv_tools;
      RecyclerView rvTools = ViewBindings.findChildViewById(rootView, id);
      if (rvTools == null) {
        break missingId;
      }
      id = R.id.tv_buy_vip;
      // tvBuyVip and tvVipMsg follow the same pattern: they are required to exist but not stored.
      TextView tvBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyVip == null) {
        break missingId;
      }
      id = R.id.tv_des;
      TextView tvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfo == null) {
        break missingId;
      }
      id = R.id.tv_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }
      id = R.id.tv_vip_msg;
      TextView tvVipMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvVipMsg == null) {
        break missingId;
      }
      // The id named view is looked up last, so a layout missing only it passes twelve checks
      // before failing.
      id = R.id.view;
      View lineOne = ViewBindings.findChildViewById(rootView, id);
      if (lineOne == null) {
        break missingId;
      }
      // The root cast requires a NestedScrollView; it runs after every lookup, so a wrong top view
      // with all children present throws ClassCastException here.
      return new FragMineBinding((NestedScrollView) rootView, topLayout, vipLayout, ivHead,
          settingLayout, ivVipTag, rvTools, tvUserInfo, tvNickName, lineOne);
    }
    // If iv_head is absent, the message ends with id/iv_head.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
