/*
 * Binds one row of the discovery list. Each row has a header strip with a title and a more label
 * above a nested RecyclerView. inflate expands rlv_item_find and passes the root to bind. bind
 * resolves four children by ID and throws naming the first one missing. The row root must be a
 * ConstraintLayout.
 */
package com.valtenix.smooth.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtenix.smooth.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * RlvItemFindBinding
 * 发现页面childBinding
 */
public final class RlvItemFindBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final LinearLayout titleLayout;

  /**
   * Bound from rlv_hot, the nested list shown inside this row.
   */
  public final RecyclerView rvList;

  /**
   * Bound from tv_head.
   */
  public final TextView tvTitle;

  /**
   * Bound from tv_more.
   */
  public final TextView more;

  public RlvItemFindBinding(ConstraintLayout rootView, LinearLayout titleLayout,
      RecyclerView rvList, TextView tvTitle, TextView more) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
    this.more = more;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * bind is the step inflate ends with; it can also be called directly on an already-inflated row
   * root. It carries no nullness annotations, unlike the inflate overloads.
   */
  public static RlvItemFindBinding bind(View rootView) {
    int id;
    missingId: {
      // The header container is checked first, so when several children are missing the error
      // names ll_title.
      id = R.id.ll_title;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.rlv_hot;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_head;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      // All four lookups succeeded; the root is cast to ConstraintLayout and becomes rootView.
      return new RlvItemFindBinding((ConstraintLayout) rootView, titleLayout, rvList, tvTitle, more);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RlvItemFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RlvItemFindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The row is inflated unattached and added only on request, so the returned root is the row
    // itself rather than the list parent.
    View root = inflater.inflate(R.layout.rlv_item_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
