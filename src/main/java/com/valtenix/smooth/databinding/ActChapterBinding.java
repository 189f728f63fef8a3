/*
 * Gives typed access to the act_chapter layout, a ConstraintLayout holding a title bar and a
 * fast-scroll list. inflate builds the tree and passes its root to bind. bind looks up each
 * required child by id, title first and then recycler_view. It either returns a binding holding
 * them or throws a NullPointerException naming the first id it could not find.
 */
package com.valtenix.smooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtenix.smooth.widget.scroller.FastScrollRecyclerView;
import com.hjq.bar.TitleBar;
import com.valtenix.smooth.R;

public final class ActChapterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FastScrollRecyclerView recyclerView;

  @NonNull
  public final TitleBar title;

  public ActChapterBinding(@NonNull ConstraintLayout root,
      @NonNull FastScrollRecyclerView recyclerView, @NonNull TitleBar title) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ActChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params from it; attaching is
    // done by hand afterwards. With attachToParent true the parent must not be null, or addView
    // throws.
    View root = inflater.inflate(R.layout.act_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActChapterBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, kept for the message when it is missing.
    int id;
    // A missing view breaks out of this block, so the lines after it run only on failure.
    missingId: {
      id = R.id.title;
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      FastScrollRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      return new ActChapterBinding((ConstraintLayout) rootView, recyclerView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
