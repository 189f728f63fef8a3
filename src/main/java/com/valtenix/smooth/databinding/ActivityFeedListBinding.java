package com.valtenix.smooth.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;

/**
 * Holds the root, a RecyclerView and a title bar. All are non-null finals assigned once, and
 * getRoot returns the root unchanged.
 */
public final class ActivityFeedListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView feedList;

  @NonNull
  public final TitleBar titlebar;

  public ActivityFeedListBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView feedList, @NonNull TitleBar titlebar) {
    this.root = root;
    this.feedList = feedList;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
