/*
 * Holds the title bar and feed RecyclerView of the activity_feed_list layout under its
 * ConstraintLayout root. The one-argument inflate delegates with no parent; the three-argument one
 * inflates, optionally attaches, then calls bind. bind resolves title before rlv_feed and throws
 * for the first that is missing.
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

import com.hjq.bar.TitleBar;
import com.valtenix.smooth.R;

public final class ActivityFeedListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rlvFeed;

  @NonNull
  public final TitleBar title;

  public ActivityFeedListBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView rlvFeed, @NonNull TitleBar title) {
    this.root = root;
    this.rlvFeed = rlvFeed;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ActivityFeedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent the inflater has no parent to build layout params from, so the root's own
    // layout attributes are not applied here.
    View root = inflater.inflate(R.layout.activity_feed_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedListBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, kept for the message when it is missing.
    int id;
    missingId: {
      id = R.id.title;
      // findChildViewById searches below the root, never the root itself. Assigning its result to
      // a TitleBar casts it, so a view of another class under this id throws ClassCastException.
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.rlv_feed;
      RecyclerView rlvFeed = ViewBindings.findChildViewById(rootView, id);
      if (rlvFeed == null) {
        break missingId;
      }
      return new ActivityFeedListBinding((ConstraintLayout) rootView, rlvFeed, title);
    }
    // If rlv_feed is absent, the message ends with id/rlv_feed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
