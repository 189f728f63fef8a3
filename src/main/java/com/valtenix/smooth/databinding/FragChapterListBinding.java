/*
 * Binds the frag_chapter_list layout: a ConstraintLayout root with two AppCompatImageViews, a
 * RecyclerView and a TextView. bind looks up five ids in order, keeps four of them, and uses
 * ll_chapter_base_info only as a presence check. The first missing id ends the lookup with a
 * NullPointerException naming it.
 */
package com.valtenix.smooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtenix.smooth.R;

public final class FragChapterListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView chapterInfo;

  @NonNull
  public final AppCompatImageView chapterTop;

  @NonNull
  public final RecyclerView chapterList;

  @NonNull
  public final TextView chapterLocate;

  /**
   * chapterInfo and chapterTop share a type and sit next to each other, so swapped arguments
   * compile and silently exchange the two images.
   */
  public FragChapterListBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView chapterInfo, @NonNull AppCompatImageView chapterTop,
      @NonNull RecyclerView chapterList, @NonNull TextView chapterLocate) {
    this.root = root;
    this.chapterInfo = chapterInfo;
    this.chapterTop = chapterTop;
    this.chapterList = chapterList;
    this.chapterLocate = chapterLocate;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static FragChapterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragChapterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_chapter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragChapterListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child, with its id kept for the error message
    int id;
    // The labeled block keeps every lookup on one exit: returning from inside succeeds, breaking
    // out fails.
    missingId: {
      id = R.id.iv_chapter_bottom;
      // Typed as AppCompatImageView, so a view of another class at this id throws
      // ClassCastException rather than being skipped.
      AppCompatImageView chapterInfo = ViewBindings.findChildViewById(rootView, id);
      if (chapterInfo == null) {
        break missingId;
      }

      id = R.id.iv_chapter_top;
      AppCompatImageView chapterTop = ViewBindings.findChildViewById(rootView, id);
      if (chapterTop == null) {
        break missingId;
      }

      id = R.id.ll_chapter_base_info;
      // Only its existence matters: the LinearLayout is found, checked and then dropped, so it has
      // no field.
      LinearLayout llChapterInfo = ViewBindings.findChildViewById(rootView, id);
      if (llChapterInfo == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // findChildViewById returns the first match it meets, so a duplicate of this id in a later
      // child would be ignored.
      RecyclerView chapterList = ViewBindings.findChildViewById(rootView, id);
      if (chapterList == null) {
        break missingId;
      }

      id = R.id.tv_current_chapter_info;
      TextView chapterLocate = ViewBindings.findChildViewById(rootView, id);
      if (chapterLocate == null) {
        break missingId;
      }

      // The top view is cast to ConstraintLayout; any other class throws ClassCastException here,
      // after all five lookups have passed.
      return new FragChapterListBinding((ConstraintLayout) rootView, chapterInfo, chapterTop,
          chapterList, chapterLocate);
    }
    // Gives a name such as com.valtenix.smooth:id/recycler_view, the first absent id in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
