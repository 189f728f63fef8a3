/*
 * Wraps the inflated source_tab layout, a LinearLayout for one tab with a mark container, a
 * progress bar, a name text and a dot view. The inflate methods inflate the layout unattached and
 * attach it only when asked. They then pass the root to bind, which looks children up by id in a
 * fixed order. bind throws NullPointerException naming the first id it cannot find, so every
 * exposed field is non-null.
 */
package com.valtenix.smooth.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valtenix.smooth.R;

public final class SourceTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flSourceMark;

  @NonNull
  public final ProgressBar progressSource;

  @NonNull
  public final TextView tvSourceName;

  /**
   * Typed as a plain View, so whatever view type the layout uses under v_source_dot binds here.
   */
  @NonNull
  public final View vSourceDot;

  public SourceTabBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flSourceMark, @NonNull ProgressBar progressSource, @NonNull TextView tvSourceName, @NonNull View vSourceDot) {
    this.rootView = rootView;
    this.flSourceMark = flSourceMark;
    this.progressSource = progressSource;
    this.tvSourceName = tvSourceName;
    this.vSourceDot = vSourceDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SourceTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SourceTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false returns the inflated LinearLayout itself rather than the parent, which bind
    // needs for its cast.
    View root = inflater.inflate(R.layout.source_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SourceTabBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this block leaves the id of the first
    // missing view.
    missingId: {
      id = R.id.fl_source_mark;
      // findChildViewById takes its result type from the variable, so this lookup returns a
      // FrameLayout.
      FrameLayout flSourceMark = ViewBindings.findChildViewById(rootView, id);
      if (flSourceMark == null) {
        break missingId;
      }

      id = R.id.progress_source;
      ProgressBar progressSource = ViewBindings.findChildViewById(rootView, id);
      if (progressSource == null) {
        break missingId;
      }

      id = R.id.tv_source_name;
      TextView tvSourceName = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceName == null) {
        break missingId;
      }

      id = R.id.v_source_dot;
      View vSourceDot = ViewBindings.findChildViewById(rootView, id);
      if (vSourceDot == null) {
        break missingId;
      }

      id = R.id.ll_tab_content;
      View llTabContent = ViewBindings.findChildViewById(rootView, id);
      if (llTabContent == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; a root that is not a LinearLayout throws
      // ClassCastException.
      return new SourceTabBinding((LinearLayout) rootView, flSourceMark, progressSource, tvSourceName, vSourceDot);
    }
    // The message ends in the full resource name, for example package:id/tv_source_name, when that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
