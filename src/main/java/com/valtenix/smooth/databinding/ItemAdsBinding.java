/*
 * Binds the item_ads layout, whose top view is a ConstraintLayout. bind requires a FrameLayout
 * with id book_template below the root and throws a NullPointerException naming it if absent. The
 * binding keeps only the root, so callers reach that container through getRoot.
 */
package com.valtenix.smooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtenix.smooth.R;

public final class ItemAdsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public ItemAdsBinding(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ItemAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdsBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, kept for the message when it is missing.
    int id;
    // The single break leads to the error lines after this block; success returns from inside.
    missingId: {
      id = R.id.book_template;
      // The FrameLayout type makes the lookup also a class check: another view class at
      // book_template throws ClassCastException.
      FrameLayout bookTemplate = ViewBindings.findChildViewById(rootView, id);
      if (bookTemplate == null) {
        break missingId;
      }
      return new ItemAdsBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
