/*
 * Binds the search result book layout, used on its own or nested in ItemSearchBinding, to typed
 * fields for its content container, an anchor view, the cover and four text views. inflate builds
 * it and calls bind, which requires all seven children under a LinearLayout root and throws naming
 * the first missing id; the constructor stores what it is given without checks.
 */
package com.valtenix.smooth.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valtenix.smooth.R;
import com.valtenix.smooth.widget.CoverImageView;

public final class ItemSearchBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bookContent;

  @NonNull
  public final View constraintAnchor;

  @NonNull
  public final CoverImageView ivCover;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSource;

  public ItemSearchBookBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bookContent, @NonNull View constraintAnchor,
      @NonNull CoverImageView ivCover, @NonNull TextView tvAuthor, @NonNull TextView tvIntro,
      @NonNull TextView tvName, @NonNull TextView tvSource) {
    this.rootView = rootView;
    this.bookContent = bookContent;
    this.constraintAnchor = constraintAnchor;
    this.ivCover = ivCover;
    this.tvAuthor = tvAuthor;
    this.tvIntro = tvIntro;
    this.tvName = tvName;
    this.tvSource = tvSource;
  }

  /**
   * Narrowed to LinearLayout, matching the cast in bind, so callers skip a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_book, parent, false);
    // The root was inflated unattached, with parent only supplying layout params; attachToParent
    // true with a null parent fails on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchBookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.book_content;
      LinearLayout bookContent = ViewBindings.findChildViewById(rootView, id);
      if (bookContent == null) {
        break missingId;
      }

      id = R.id.constraint_anchor;
      // constraintAnchor is typed as View, so bind accepts any widget with this id; only its
      // presence is required.
      View constraintAnchor = ViewBindings.findChildViewById(rootView, id);
      if (constraintAnchor == null) {
        break missingId;
      }

      // Each further lookup follows the same pattern; with several ids missing, the message names
      // the earliest in this order, e.g. iv_cover before tv_name.
      id = R.id.iv_cover;
      CoverImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      // Four parameters are TextViews, so their order must match the constructor or the author,
      // intro, name and source texts would fill the wrong fields without a compile error.
      return new ItemSearchBookBinding((LinearLayout) rootView, bookContent, constraintAnchor, ivCover,
          tvAuthor, tvIntro, tvName, tvSource);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
