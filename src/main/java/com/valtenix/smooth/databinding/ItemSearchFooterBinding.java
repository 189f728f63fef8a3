/*
 * Wraps the inflated item_search_footer layout, a LinearLayout with a progress bar and a text
 * view, and exposes both children as fields. Both inflate methods inflate the layout and pass its
 * root to bind. bind looks each child up by id and throws on the first one it cannot find, so a
 * binding never holds a null child.
 */
package com.valtenix.smooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valtenix.smooth.R;

public final class ItemSearchFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressMore;

  @NonNull
  public final TextView tvMore;

  public ItemSearchFooterBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressMore, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.progressMore = progressMore;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated unattached, so the returned view is the layout's own root and
    // not the parent. That root is what bind needs; attaching is done by hand afterwards when
    // asked.
    View root = inflater.inflate(R.layout.item_search_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchFooterBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being tried, so breaking out of this block leaves the missing view's id in
    // it for the error message.
    missingId: {
      id = R.id.progress_more;
      ProgressBar progressMore = ViewBindings.findChildViewById(rootView, id);
      if (progressMore == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new ItemSearchFooterBinding((LinearLayout) rootView, progressMore, tvMore);
    }
    // A layout lacking tv_more gives a message ending in its full resource name, in the form
    // package:id/tv_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
