package com.valtenix.smooth.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;

/**
 * PageTypeBinding
 * 分类页面binding
 */
public final class PageTypeBinding implements ViewBinding {
  /**
   * Root of the category page, and what getRoot returns. typeList and titleBar are stored as
   * passed, with no null checks.
   */
  public final LinearLayout rootView;

  public final RecyclerView typeList;

  public final TitleBar titleBar;

  public PageTypeBinding(LinearLayout rootView, RecyclerView typeList,
      TitleBar titleBar) {
    this.rootView = rootView;
    this.typeList = typeList;
    this.titleBar = titleBar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
