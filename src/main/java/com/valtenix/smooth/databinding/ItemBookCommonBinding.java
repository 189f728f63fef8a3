package com.valtenix.smooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtenix.smooth.R;
import com.valtenix.smooth.widget.CoverImageView;

/**
 * Common book item binding. Its top view must be a ConstraintLayout for inflate to succeed.
 */
public final class ItemBookCommonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CoverImageView mImgCover;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final FrameLayout vipLayout;

  /**
   * Five TextView arguments come in a row. Swapping any two compiles, but the text shows in the
   * wrong view.
   */
  public ItemBookCommonBinding(@NonNull ConstraintLayout root,
      @NonNull CoverImageView mImgCover, @NonNull TextView tvAuthor, @NonNull TextView tvDescription,
      @NonNull TextView tvName, @NonNull TextView tvCategory, @NonNull TextView tvScore,
      @NonNull FrameLayout vipLayout) {
    this.root = root;
    this.mImgCover = mImgCover;
    this.tvAuthor = tvAuthor;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.tvCategory = tvCategory;
    this.tvScore = tvScore;
    this.vipLayout = vipLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  /**
   * Inflates item_book_common without attaching it. The parent only supplies layout params, so the
   * caller must add the returned view itself.
   */
  @NonNull
  public static ItemBookCommonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_book_common, parent, false);
    // Leaves the block at the first missing child, with its id kept for the error message
    int id;
    missingId: {
      id = R.id.iv_cover;
      CoverImageView mImgCover = ViewBindings.findChildViewById(rootView, id);
      if (mImgCover == null) {
        break missingId;
      }

      id = R.id.tv_book_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_book_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      // tv_score is only checked for presence. The tvScore field binds tv_score_num instead.
      id = R.id.tv_score;
      TextView tvScoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreName == null) {
        break missingId;
      }

      id = R.id.tv_score_num;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // This view is required for the bind to succeed, though no field keeps it.
      id = R.id.tv_word;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      id = R.id.vip_layout;
      FrameLayout vipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated top view is not a ConstraintLayout.
      return new ItemBookCommonBinding((ConstraintLayout) rootView, mImgCover, tvAuthor,
          tvDescription, tvName, tvCategory, tvScore, vipLayout);
    }
    // Gives a name such as com.valtenix.smooth:id/tv_word, the first absent id in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
