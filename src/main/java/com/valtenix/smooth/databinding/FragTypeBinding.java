package com.valtenix.smooth.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * LinearLayout root wrapping one RecyclerView. Both references are final and set only in the
 * constructor.
 */
public final class FragTypeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView rvType;

  public FragTypeBinding(@NonNull LinearLayout root,
      @NonNull RecyclerView rvType) {
    this.root = root;
    this.rvType = rvType;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
