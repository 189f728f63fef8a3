/*
 * Binds the frag_find layout: a ConstraintLayout root with a GlobalPlay view, a RecyclerView and a
 * title bar. bind looks up globalPlay, rlv_home and title in that order, keeps all three, and
 * throws a NullPointerException naming the first it cannot find.
 */
package com.valtenix.smooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtenix.smooth.widget.GlobalPlay;
import com.hjq.bar.TitleBar;
import com.valtenix.smooth.R;

public final class FragFindBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final GlobalPlay playView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * The three child parameters have distinct types, so a misordered call fails to compile rather
   * than binding the wrong view.
   */
  public FragFindBinding(@NonNull ConstraintLayout root,
      @NonNull GlobalPlay playView, @NonNull RecyclerView recyclerView,
      @NonNull TitleBar titleBar) {
    this.root = root;
    this.playView = playView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static FragFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragFindBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, kept for the message when it is missing.
    int id;
    // Each lookup sets id first, so a break always leaves the id of the lookup that just failed.
    missingId: {
      id = R.id.globalPlay;
      // Assigning to GlobalPlay casts the found view, so a different class under globalPlay throws
      // ClassCastException.
      GlobalPlay playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }
      id = R.id.rlv_home;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.title;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      return new FragFindBinding((ConstraintLayout) rootView, playView, recyclerView, titleBar);
    }
    // For example, a layout lacking rlv_home fails with a message ending id/rlv_home, and title is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
