package com.valtenix.smooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtenix.smooth.R;
import com.valtenix.smooth.widget.CoverImageView;

/**
 * Common book item binding. Its top view must be a ConstraintLayout for bind to succeed.
 */
public final class ItemBookCommonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CoverImageView coverImage;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final FrameLayout vipLayout;

  /**
   * Five TextView arguments come in a row. Swapping any two compiles, but the text shows in the
   * wrong view.
   */
  public ItemBookCommonBinding(@NonNull ConstraintLayout root,
      @NonNull CoverImageView coverImage, @NonNull TextView authorText, @NonNull TextView descriptionText,
      @NonNull TextView nameText, @NonNull TextView categoryText, @NonNull TextView scoreText,
      @NonNull FrameLayout vipLayout) {
    this.root = root;
    this.coverImage = coverImage;
    this.authorText = authorText;
    this.descriptionText = descriptionText;
    this.nameText = nameText;
    this.categoryText = categoryText;
    this.scoreText = scoreText;
    this.vipLayout = vipLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ItemBookCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates item_book_common. Unless attachToParent is set, the parent only supplies layout
   * params and the caller must add the returned view itself.
   */
  @NonNull
  public static ItemBookCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_book_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookCommonBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child, with its id kept for the error message
    int id;
    missingId: {
      id = R.id.iv_cover;
      CoverImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.tv_book_author;
      TextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.tv_book_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      // tv_score is only checked for presence. The scoreText field binds tv_score_num instead.
      id = R.id.tv_score;
      TextView tvScoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreName == null) {
        break missingId;
      }

      id = R.id.tv_score_num;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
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

      // Throws ClassCastException if the top view is not a ConstraintLayout.
      return new ItemBookCommonBinding((ConstraintLayout) rootView, coverImage, authorText,
          descriptionText, nameText, categoryText, scoreText, vipLayout);
    }
    // Gives a name such as com.valtenix.smooth:id/tv_word, the first absent id in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
