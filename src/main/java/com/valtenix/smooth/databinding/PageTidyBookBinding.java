/*
 * Binds the book-tidying page, which has a list, a title bar and three text actions: cancel,
 * delete and select all. inflate expands page_tidy_book and hands the root to bind. bind resolves
 * five children by ID in a fixed order and throws at the first one missing. The root LinearLayout
 * is stored twice, as rootView and as layoutRoot.
 */
package com.valtenix.smooth.databinding;

import android.view.View;
import android.widget.TextView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valtenix.smooth.R;

/**
 * PageTidyBookBinding
 * 整理书籍页面
 */
public final class PageTidyBookBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RecyclerView indexRecyclerView;

  public final TitleBar titleBar;

  /**
   * Not resolved by ID: bind passes the root view here, so layoutRoot == rootView holds for every
   * instance bind creates.
   */
  public final LinearLayout layoutRoot;

  public final TextView tvCancel;

  public final TextView tvDel;

  public final TextView tvSelectAll;

  /**
   * tvCancel, tvDel and tvSelectAll share a type, so their argument order is checked only by
   * position; keep it as declared.
   */
  public PageTidyBookBinding(LinearLayout rootView, RecyclerView indexRecyclerView,
      TitleBar titleBar, LinearLayout layoutRoot, TextView tvCancel, TextView tvDel,
      TextView tvSelectAll) {
    this.rootView = rootView;
    this.indexRecyclerView = indexRecyclerView;
    this.titleBar = titleBar;
    this.layoutRoot = layoutRoot;
    this.tvCancel = tvCancel;
    this.tvDel = tvDel;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PageTidyBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageTidyBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false returns the layout root itself; the manual addView that follows
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.page_tidy_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageTidyBookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The list is bound from rlv_index. Each failed lookup breaks out with id still set, so the
      // error names exactly that child.
      id = R.id.rlv_index;
      RecyclerView indexRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (indexRecyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // The same cast root fills both the rootView and layoutRoot slots, so a non-LinearLayout
      // root fails here with ClassCastException.
      return new PageTidyBookBinding((LinearLayout) rootView, indexRecyclerView, titleBar, (LinearLayout) rootView, tvCancel, tvDel, tvSelectAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
