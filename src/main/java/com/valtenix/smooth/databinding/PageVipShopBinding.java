/*
 * Binds the VIP purchase page. The page has an avatar, the user's name and ID text, a VIP image, a
 * recharge list, a title bar and a clickable ShapeButton. inflate expands page_vip_shop and passes
 * its root to bind. bind resolves seven children in a fixed order and throws naming the first
 * missing one. It returns a fully populated binding only when all are found and the root is a
 * ConstraintLayout.
 */
package com.valtenix.smooth.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtenix.smooth.widget.CircleImageView;
import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeButton;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valtenix.smooth.R;

/**
 * PageVipShopBinding
 * VIP购买页面binding
 */
public final class PageVipShopBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * A ShapeButton bound from view_click; no other state is attached to it here.
   */
  public final ShapeButton viewClick;

  /**
   * Typed as this app's CircleImageView, so the view at pic_avatar must be that class or the
   * lookup's assignment throws ClassCastException.
   */
  public final CircleImageView picAvatar;

  /**
   * Holds an ImageView despite the tv prefix, so only image setters apply to it.
   */
  public final ImageView tvVip;

  public final RecyclerView rechargeRecyclerView;

  public final TitleBar titleBar;

  public final TextView tvUserName;

  public final TextView tvUserId;

  /**
   * tvUserName and tvUserId share a type, so swapping those two arguments still compiles;
   * keep the declared order.
   */
  public PageVipShopBinding(ConstraintLayout rootView, ShapeButton viewClick,
      CircleImageView picAvatar, ImageView tvVip,
      RecyclerView rechargeRecyclerView, TitleBar titleBar, TextView tvUserName,
      TextView tvUserId) {
    this.rootView = rootView;
    this.viewClick = viewClick;
    this.picAvatar = picAvatar;
    this.tvVip = tvVip;
    this.rechargeRecyclerView = rechargeRecyclerView;
    this.titleBar = titleBar;
    this.tvUserName = tvUserName;
    this.tvUserId = tvUserId;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PageVipShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageVipShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is added to the parent by hand after inflation, so the value passed to bind is
    // always the layout root.
    View root = inflater.inflate(R.layout.page_vip_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageVipShopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go in constructor-parameter order; id is set before each one so a null result
      // leaves it naming the absent child.
      id = R.id.view_click;
      ShapeButton viewClick = ViewBindings.findChildViewById(rootView, id);
      if (viewClick == null) {
        break missingId;
      }

      id = R.id.pic_avatar;
      CircleImageView picAvatar = ViewBindings.findChildViewById(rootView, id);
      if (picAvatar == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      ImageView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.rlv_recharge;
      RecyclerView rechargeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rechargeRecyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      // Reached only when all seven children exist; the root is cast and passed as rootView.
      return new PageVipShopBinding((ConstraintLayout) rootView, viewClick, picAvatar, tvVip, rechargeRecyclerView, titleBar, tvUserName, tvUserId);
    }
    // The resource name, not the raw integer, goes into the message so the missing child is
    // readable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
