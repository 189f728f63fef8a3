package com.valtenix.smooth.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;
import com.hjq.bar.TitleBar;

/**
 * Bookshelf binding with a tab strip, a title bar and a view pager.
 */
public final class FragBookshelfBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Holds another binding object, not a View. Reach its views through that binding, and use root
   * for this layout's top view.
   */
  @NonNull
  public final SkyBookLayoutBinding rootView;

  @NonNull
  public final DslTabLayout tabLayoutTab;

  @NonNull
  public final TitleBar bookshelfTitle;

  @NonNull
  public final ViewPager vpBookshelfBooks;

  public FragBookshelfBinding(@NonNull ConstraintLayout root,
      @NonNull SkyBookLayoutBinding rootView, @NonNull DslTabLayout tabLayoutTab, @NonNull TitleBar bookshelfTitle,
      @NonNull ViewPager vpBookshelfBooks) {
    this.root = root;
    this.rootView = rootView;
    this.tabLayoutTab = tabLayoutTab;
    this.bookshelfTitle = bookshelfTitle;
    this.vpBookshelfBooks = vpBookshelfBooks;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
