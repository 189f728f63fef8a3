package com.valtenix.smooth.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The bookshelf menu popup: a vertical list the menu entries are added to.
 */
public final class PopBookshelfMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  private PopBookshelfMenuBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopBookshelfMenuBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new PopBookshelfMenuBinding((LinearLayout) rootView);
  }
}
