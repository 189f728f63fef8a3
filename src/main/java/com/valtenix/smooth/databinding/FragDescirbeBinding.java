/*
 * Binds the frag_descirbe layout, whose top view is a NestedScrollView, and exposes one
 * RecyclerView from it. inflate creates the tree, and bind finds rlv_find below the root or throws
 * a NullPointerException naming that id if it is absent.
 */
package com.valtenix.smooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtenix.smooth.R;

public final class FragDescirbeBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView root;

  @NonNull
  public final RecyclerView recyclerView;

  public FragDescirbeBinding(@NonNull NestedScrollView root,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static FragDescirbeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDescirbeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_descirbe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDescirbeBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, kept for the message when it is missing.
    int id;
    // With a single lookup this block has one break; the lines after it run only when rlv_find is
    // missing.
    missingId: {
      id = R.id.rlv_find;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // The cast needs the top view to be a NestedScrollView, not just any scrolling view;
      // otherwise it throws ClassCastException.
      return new FragDescirbeBinding((NestedScrollView) rootView, recyclerView);
    }
    // getResourceName itself throws if the id is unknown to the resources, replacing this
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
