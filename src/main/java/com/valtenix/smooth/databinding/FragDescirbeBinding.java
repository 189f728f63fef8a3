package com.valtenix.smooth.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Root is a NestedScrollView holding a RecyclerView. getRoot returns the scroll view, not the
 * list.
 */
public final class FragDescirbeBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView root;

  @NonNull
  public final RecyclerView descirbeRecyclerList;

  public FragDescirbeBinding(@NonNull NestedScrollView root,
      @NonNull RecyclerView descirbeRecyclerList) {
    this.root = root;
    this.descirbeRecyclerList = descirbeRecyclerList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
