package com.valtenix.smooth.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.valtenix.smooth.widget.CircleImageView;

/**
 * The top view is a NestedScrollView, so getRoot returns the scroll container rather than either
 * ConstraintLayout.
 */
public final class FragMineBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView root;

  @NonNull
  public final ConstraintLayout clLogin;

  /**
   * An inner ConstraintLayout distinct from both root and clLogin. getRoot never returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivMineHead;

  @NonNull
  public final LottieAnimationView lottieVip;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final RecyclerView mineRecyclerList;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final View lineOne;

  /**
   * tvLogin and tvGender share a type, as do clLogin and rootView. Swapped arguments compile but
   * bind the wrong fields.
   */
  public FragMineBinding(@NonNull NestedScrollView root,
      @NonNull ConstraintLayout clLogin, @NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivMineHead, @NonNull LottieAnimationView lottieVip,
      @NonNull ImageView ivSettings, @NonNull RecyclerView mineRecyclerList, @NonNull TextView tvLogin,
      @NonNull TextView tvGender, @NonNull View lineOne) {
    this.root = root;
    this.clLogin = clLogin;
    this.rootView = rootView;
    this.ivMineHead = ivMineHead;
    this.lottieVip = lottieVip;
    this.ivSettings = ivSettings;
    this.mineRecyclerList = mineRecyclerList;
    this.tvLogin = tvLogin;
    this.tvGender = tvGender;
    this.lineOne = lineOne;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
