package com.valtenix.smooth.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a pull-to-refresh container, its list, and two LinearLayouts named for the no-book and
 * error cases.
 */
public final class FragBooksBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SwipeRefreshLayout recommendRefresh;

  @NonNull
  public final RecyclerView recommendList;

  @NonNull
  public final LinearLayout noBookLayout;

  @NonNull
  public final LinearLayout errorLayout;

  /**
   * The two LinearLayout arguments share a type. Swapping them compiles, but each lands in the
   * other's field.
   */
  public FragBooksBinding(@NonNull ConstraintLayout root,
      @NonNull SwipeRefreshLayout recommendRefresh,
      @NonNull RecyclerView recommendList,
      @NonNull LinearLayout noBookLayout,
      @NonNull LinearLayout errorLayout) {
    this.root = root;
    this.recommendRefresh = recommendRefresh;
    this.recommendList = recommendList;
    this.noBookLayout = noBookLayout;
    this.errorLayout = errorLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
