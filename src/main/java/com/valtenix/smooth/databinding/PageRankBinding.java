/*
 * Holds the views of the page_rank layout, whose root is a LinearLayout: the RecyclerView from
 * rlv_rank and the TitleBar from title. The one-argument inflate inflates with no parent and does
 * the two lookups itself; the three-argument inflate attaches on request and calls bind. Both
 * paths try rlv_rank first and throw a NullPointerException naming the first missing id.
 */
package com.valtenix.smooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtenix.smooth.R;
import com.hjq.bar.TitleBar;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class PageRankBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Filled from the title id.
   */
  @NonNull
  public final TitleBar topBar;

  public PageRankBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull TitleBar topBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PageRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Repeats bind's lookups inline, so the required ids must be kept the same in both places.
    View root = inflater.inflate(R.layout.page_rank, null, false);
    int id = R.id.rlv_rank;
    missingId: {
      RecyclerView rlvRank = ViewBindings.findChildViewById(root, id);
      if (rlvRank == null) {
        break missingId;
      }

      id = R.id.title;
      TitleBar title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      // Both paths cast the root to LinearLayout, so a different root type throws a
      // ClassCastException.
      return new PageRankBinding((LinearLayout) root, rlvRank, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }

  @NonNull
  public static PageRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only shapes LayoutParams here; addView attaches when attachToParent is true, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.page_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageRankBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves id at that id, so a layout lacking title but having rlv_rank reports
    // title.
    missingId: {
      id = R.id.rlv_rank;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TitleBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new PageRankBinding((LinearLayout) rootView, recyclerView, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
