package com.valtenix.smooth.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtenix.smooth.R;

/**
 * Binding for a chapter list layout whose top view must be a ConstraintLayout.
 */
public final class FragChapterListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView chapterBottom;

  @NonNull
  public final AppCompatImageView chapterTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvChapterBottom;

  public FragChapterListBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView chapterBottom, @NonNull AppCompatImageView chapterTop,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvChapterBottom) {
    this.root = root;
    this.chapterBottom = chapterBottom;
    this.chapterTop = chapterTop;
    this.recyclerView = recyclerView;
    this.tvChapterBottom = tvChapterBottom;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  /**
   * Looks up each child by id in the order below. The first absent one is reported by resource
   * name in a NullPointerException.
   */
  @NonNull
  public static FragChapterListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child, with its id kept for the error message
    int id;
    missingId: {
      id = R.id.iv_chapter_bottom;
      AppCompatImageView chapterBottom = ViewBindings.findChildViewById(rootView, id);
      if (chapterBottom == null) {
        break missingId;
      }

      id = R.id.iv_chapter_top;
      AppCompatImageView chapterTop = ViewBindings.findChildViewById(rootView, id);
      if (chapterTop == null) {
        break missingId;
      }

      // This view must be present for the bind to succeed, though no field keeps it.
      id = R.id.ll_chapter_base_info;
      LinearLayout llChapterInfo = ViewBindings.findChildViewById(rootView, id);
      if (llChapterInfo == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_current_chapter_info;
      TextView tvChapterBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterBottom == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new FragChapterListBinding((ConstraintLayout) rootView, chapterBottom, chapterTop,
          recyclerView, tvChapterBottom);
    }
    // Gives a name such as com.valtenix.smooth:id/recycler_view, the first absent id in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
