package com.valtenix.smooth.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtenix.smooth.widget.GlobalPlay;
import com.hjq.bar.TitleBar;

/**
 * Holds a GlobalPlay widget, a list and a title bar. Every field is a non-null final, set once by
 * the constructor and never reassigned.
 */
public final class FragFindBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final GlobalPlay globalPlayer;

  @NonNull
  public final RecyclerView findRecyclerList;

  @NonNull
  public final TitleBar findTitle;

  public FragFindBinding(@NonNull ConstraintLayout root,
      @NonNull GlobalPlay globalPlayer, @NonNull RecyclerView findRecyclerList,
      @NonNull TitleBar findTitle) {
    this.root = root;
    this.globalPlayer = globalPlayer;
    this.findRecyclerList = findRecyclerList;
    this.findTitle = findTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
