/*
 * Binds the frag_books layout under a ConstraintLayout root, exposing a swipe refresh layout, a
 * RecyclerView and two LinearLayouts. bind looks up five ids in order and throws naming the first
 * absent one. loading_progress is checked first but not stored, so the other four become fields.
 */
package com.valtenix.smooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtenix.smooth.R;

public final class FragBooksBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView bookList;

  @NonNull
  public final LinearLayout noBookLayout;

  @NonNull
  public final LinearLayout errorLayout;

  /**
   * noBookLayout and errorLayout are both LinearLayouts, so these two arguments are
   * interchangeable to the compiler.
   */
  public FragBooksBinding(@NonNull ConstraintLayout root,
      @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView bookList,
      @NonNull LinearLayout noBookLayout,
      @NonNull LinearLayout errorLayout) {
    this.root = root;
    this.refreshLayout = refreshLayout;
    this.bookList = bookList;
    this.noBookLayout = noBookLayout;
    this.errorLayout = errorLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static FragBooksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_books, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBooksBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, kept for the message when it is missing.
    int id;
    // Any break out of this block skips the return and falls to the error lines below.
    missingId: {
      id = R.id.loading_progress;
      // Typed as a plain View, so this check accepts any class and fails only when the id is
      // absent.
      View loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }
      id = R.id.template_play;
      LinearLayout noBookLayout = ViewBindings.findChildViewById(rootView, id);
      if (noBookLayout == null) {
        break missingId;
      }
      id = R.id.tv_empty_msg;
      // Both layouts are read as LinearLayout, so the views at template_play and tv_empty_msg must
      // be LinearLayouts or subclasses, or the assignment throws ClassCastException.
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      id = R.id.rv_bookshelf;
      // bookList is checked last, so if it and an earlier id are both absent, only the earlier id
      // is reported.
      RecyclerView bookList = ViewBindings.findChildViewById(rootView, id);
      if (bookList == null) {
        break missingId;
      }
      return new FragBooksBinding((ConstraintLayout) rootView, refreshLayout, bookList, noBookLayout,
          errorLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
