package com.valtenix.smooth.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtenix.smooth.R;

/**
 * RlvItemFindBinding
 * 发现页面childBinding
 */
public final class RlvItemFindBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final LinearLayout titleLayout;

  public final RecyclerView hotList;

  public final TextView headText;

  public RlvItemFindBinding(ConstraintLayout rootView, LinearLayout titleLayout,
      RecyclerView hotList, TextView headText) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.hotList = hotList;
    this.headText = headText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Checks each required child by ID, in order. The first missing one ends the lookup and is
   * reported by its resource name.
   */
  public static RlvItemFindBinding bind(View rootView) {
    // Holds the ID being checked, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.ll_title;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.rlv_hot;
      RecyclerView hotList = ViewBindings.findChildViewById(rootView, id);
      if (hotList == null) {
        break missingId;
      }

      id = R.id.tv_head;
      TextView headText = ViewBindings.findChildViewById(rootView, id);
      if (headText == null) {
        break missingId;
      }

      // tv_more is required in the layout but not kept as a field
      id = R.id.tv_more;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new RlvItemFindBinding((ConstraintLayout) rootView, titleLayout, hotList, headText);
    }
    // Reached only through a break, because every successful lookup returns above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
