/*
 * Wraps the inflated item_search_page layout, a FrameLayout with a progress bar and a
 * RecyclerView. The inflate methods inflate the layout and hand its root to bind. bind checks
 * progress_page, then rlv_page, and throws NullPointerException naming the first id not found.
 */
package com.valtenix.smooth.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valtenix.smooth.R;

public final class ItemSearchPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressPage;

  /**
   * Found under the id rlv_page, so this field's name does not follow its id.
   */
  @NonNull
  public final RecyclerView recyclerView;

  public ItemSearchPageBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressPage, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.progressPage = progressPage;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout's root; it is added to the
    // parent afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchPageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves the id of the missing view for the
    // message below.
    missingId: {
      id = R.id.progress_page;
      ProgressBar progressPage = ViewBindings.findChildViewById(rootView, id);
      if (progressPage == null) {
        break missingId;
      }

      id = R.id.rlv_page;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root view that is not a FrameLayout throws ClassCastException here.
      return new ItemSearchPageBinding((FrameLayout) rootView, progressPage, recyclerView);
    }
    // getResourceName gives the full name, for example package:id/rlv_page, so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
