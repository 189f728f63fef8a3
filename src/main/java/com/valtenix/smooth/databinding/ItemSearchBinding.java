/*
 * Binds a search result row whose only bound child is an included book layout, exposed as a nested
 * ItemSearchBookBinding rather than as a plain view.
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

public final class ItemSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemSearchBookBinding bookLayout;

  public ItemSearchBinding(@NonNull LinearLayout rootView, @NonNull ItemSearchBookBinding bookLayout) {
    this.rootView = rootView;
    this.bookLayout = bookLayout;
  }

  /**
   * The return type narrows ViewBinding's View to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.book_layout;
      // Fetched as a plain View because only its id is checked here; its own children are bound
      // next.
      View bookLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookLayout == null) {
        break missingId;
      }
      // The nested bind throws for any view missing inside the included layout, naming that inner
      // id rather than book_layout.
      ItemSearchBookBinding binding_bookLayout = ItemSearchBookBinding.bind(bookLayout);

      return new ItemSearchBinding((LinearLayout) rootView, binding_bookLayout);
    }
    // Reached only when book_layout itself is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
