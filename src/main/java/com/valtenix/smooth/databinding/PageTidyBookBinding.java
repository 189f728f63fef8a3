package com.valtenix.smooth.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;

/**
 * PageTidyBookBinding
 * 整理书籍页面
 */
public final class PageTidyBookBinding implements ViewBinding {
  /**
   * Root of the tidy-books page, and what getRoot returns. Each field is stored once in the
   * constructor and never reassigned.
   */
  public final LinearLayout rootView;

  public final RecyclerView bookList;

  public final TitleBar titleBar;

  public PageTidyBookBinding(LinearLayout rootView, RecyclerView bookList,
      TitleBar titleBar) {
    this.rootView = rootView;
    this.bookList = bookList;
    this.titleBar = titleBar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
