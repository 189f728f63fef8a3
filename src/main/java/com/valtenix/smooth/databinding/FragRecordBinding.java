package com.valtenix.smooth.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * LinearLayout root wrapping a history list. getRoot returns the LinearLayout, and both fields are
 * fixed after construction.
 */
public final class FragRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView historyRecyclerList;

  public FragRecordBinding(@NonNull LinearLayout root,
      @NonNull RecyclerView historyRecyclerList) {
    this.root = root;
    this.historyRecyclerList = historyRecyclerList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
