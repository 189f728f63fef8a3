package com.valtenix.smooth.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valtenix.smooth.widget.CoverImageView;

/**
 * List-item binding with cover, name, author and reward views. Three of them are TextViews, so
 * constructor argument order matters and is not type-checked.
 */
public final class ItemArrangeBookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CoverImageView ivCover;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView author;

  @NonNull
  public final TextView tvReward;

  public ItemArrangeBookBinding(@NonNull ConstraintLayout root,
      @NonNull CoverImageView ivCover, @NonNull TextView name, @NonNull TextView author,
      @NonNull TextView tvReward) {
    this.root = root;
    this.ivCover = ivCover;
    this.name = name;
    this.author = author;
    this.tvReward = tvReward;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
