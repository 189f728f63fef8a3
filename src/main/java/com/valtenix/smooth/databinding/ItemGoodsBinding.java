/*
 * Binds one VIP store product to typed fields for its description, two price texts, a code text
 * and the offer label, plus its ConstraintLayout root under two names. inflate builds the item and
 * calls bind, which requires the five text views and throws naming the first one absent.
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

import com.valtenix.smooth.R;

/**
 * One VIP product in the store: description, prices and the offer label. The root, layoutGoods,
 * shows the selection.
 */
public final class ItemGoodsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout layoutGoods;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvFakerMoney;

  @NonNull
  public final TextView tvReadCode;

  @NonNull
  public final TextView tvRealMoney;

  @NonNull
  public final TextView tvYouhui;

  public ItemGoodsBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout layoutGoods,
      @NonNull TextView tvDes,
      @NonNull TextView tvFakerMoney,
      @NonNull TextView tvReadCode,
      @NonNull TextView tvRealMoney,
      @NonNull TextView tvYouhui) {
    this.root = root;
    this.layoutGoods = layoutGoods;
    this.tvDes = tvDes;
    this.tvFakerMoney = tvFakerMoney;
    this.tvReadCode = tvReadCode;
    this.tvRealMoney = tvRealMoney;
    this.tvYouhui = tvYouhui;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ItemGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the item's declared width and height are not applied as layout params at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_goods, parent, false);
    // Attachment is done by hand after an unattached inflation; attachToParent true with a null
    // parent fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, kept for the message when it is missing.
    int id;
    missingId: {
      // Checked in the order tv_des, tv_read_code, tv_real_money, tv_faker_money, tv_youhui; the
      // message names the first that is missing.
      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }
      id = R.id.tv_read_code;
      TextView tvReadCode = ViewBindings.findChildViewById(rootView, id);
      if (tvReadCode == null) {
        break missingId;
      }
      id = R.id.tv_real_money;
      TextView tvRealMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvRealMoney == null) {
        break missingId;
      }
      id = R.id.tv_faker_money;
      TextView tvFakerMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvFakerMoney == null) {
        break missingId;
      }
      id = R.id.tv_youhui;
      TextView tvYouhui = ViewBindings.findChildViewById(rootView, id);
      if (tvYouhui == null) {
        break missingId;
      }
      // findChildViewById looks only below the root, so the root itself is passed for both root
      // and layoutGoods instead of being looked up, and any change made through layoutGoods
      // affects the root; the four TextViews after it must keep the constructor's order.
      return new ItemGoodsBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, tvDes,
          tvFakerMoney, tvReadCode, tvRealMoney, tvYouhui);
    }
    // The message carries the full package:id/entry name of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
