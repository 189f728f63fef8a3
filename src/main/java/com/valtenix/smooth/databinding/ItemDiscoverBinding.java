/*
 * Wraps the item_discover layout, whose root must be a LinearLayout; inflate creates the tree and
 * bind casts the root and stores it, looking up no child views.
 */
package com.valtenix.smooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtenix.smooth.R;

/**
 * Declares no view fields besides its root, so no child view can be reached through it.
 */
public final class ItemDiscoverBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  public ItemDiscoverBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ItemDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverBinding bind(@NonNull View rootView) {
    // The one check bind makes on its input: a null root throws a NullPointerException with the
    // message rootView, instead of yielding a binding that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Any root that is not a LinearLayout fails here with a ClassCastException.
    return new ItemDiscoverBinding((LinearLayout) rootView);
  }
}
