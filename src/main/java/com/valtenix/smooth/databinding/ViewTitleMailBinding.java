/*
 * Binds the home title view, which exposes only its LinearLayout root. inflate expands
 * view_title_mail and hands the root to bind. bind casts it without any ID lookups, so it fails
 * only when the root is not a LinearLayout.
 */
package com.valtenix.smooth.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valtenix.smooth.R;

/**
 * ViewTitleMailBinding
 * 主页标题
 */
public final class ViewTitleMailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public ViewTitleMailBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitleMailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTitleMailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached; attachToParent true requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.view_title_mail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTitleMailBinding bind(@NonNull View rootView) {
    // Only a cast: there are no required children to check.
    return new ViewTitleMailBinding((LinearLayout) rootView);
  }
}
