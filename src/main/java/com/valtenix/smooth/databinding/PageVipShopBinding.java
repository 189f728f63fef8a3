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

/**
 * PageVipShopBinding
 * VIP购买页面binding
 */
public final class PageVipShopBinding implements ViewBinding {
  /**
   * getRoot returns this ConstraintLayout. All eight views arrive through the constructor and are
   * final, so none can be swapped after construction.
   */
  public final ConstraintLayout rootView;

  public final ShapeButton buyButton;

  public final CircleImageView avatarImage;

  public final ImageView iconImage;

  public final RecyclerView productList;

  public final TitleBar titleBar;

  public final TextView priceText;

  public final TextView descriptionText;

  /**
   * priceText and descriptionText share a type, so swapping those two arguments still compiles;
   * keep the declared order.
   */
  public PageVipShopBinding(ConstraintLayout rootView, ShapeButton buyButton,
      CircleImageView avatarImage, ImageView iconImage,
      RecyclerView productList, TitleBar titleBar, TextView priceText,
      TextView descriptionText) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.avatarImage = avatarImage;
    this.iconImage = iconImage;
    this.productList = productList;
    this.titleBar = titleBar;
    this.priceText = priceText;
    this.descriptionText = descriptionText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
