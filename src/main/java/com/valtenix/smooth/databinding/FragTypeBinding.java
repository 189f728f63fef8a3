/*
 * Binds the frag_type layout, a LinearLayout root with a single RecyclerView exposed as typeList.
 * bind looks for recycler_view below the root and throws a NullPointerException naming it when it
 * is absent.
 */
package com.valtenix.smooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtenix.smooth.R;

public final class FragTypeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Filled from the view with id recycler_view.
   */
  @NonNull
  public final RecyclerView typeList;

  public FragTypeBinding(@NonNull LinearLayout root,
      @NonNull RecyclerView typeList) {
    this.root = root;
    this.typeList = typeList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static FragTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTypeBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, kept for the message when it is missing.
    int id;
    // The only break here is the recycler_view check, so reaching the lines after the block always
    // means that id was not found.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView typeList = ViewBindings.findChildViewById(rootView, id);
      if (typeList == null) {
        break missingId;
      }
      // The LinearLayout cast runs after the lookup, so a wrong top view fails with
      // ClassCastException only once the list is found.
      return new FragTypeBinding((LinearLayout) rootView, typeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
