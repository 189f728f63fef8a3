/*
 * Binds the empty-state view, a LinearLayout root holding the description text tv_empty_des.
 * inflate expands view_empty and passes the root to bind. bind returns a binding when that child
 * exists and throws naming it when it does not.
 */
package com.valtenix.smooth.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valtenix.smooth.R;

/**
 * ViewEmptyBinding
 * emptyView 自定义控件binding
 */
public final class ViewEmptyBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which returns it as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEmptyDes;

  public ViewEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEmptyDes) {
    this.rootView = rootView;
    this.tvEmptyDes = tvEmptyDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attach false the inflater returns the layout root; addView then attaches it only if
    // asked.
    View root = inflater.inflate(R.layout.view_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup; its absence raises the NullPointerException below carrying tv_empty_des's
      // resource name.
      id = R.id.tv_empty_des;
      TextView tvEmptyDes = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDes == null) {
        break missingId;
      }

      // The cast requires view_empty's root to be a LinearLayout.
      return new ViewEmptyBinding((LinearLayout) rootView, tvEmptyDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
