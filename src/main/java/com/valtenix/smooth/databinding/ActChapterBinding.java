package com.valtenix.smooth.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valtenix.smooth.widget.scroller.FastScrollRecyclerView;
import com.hjq.bar.TitleBar;

/**
 * Binds a fast-scroll chapter list and a title bar. Every field is final and set once by the
 * constructor, so rebinding needs a new instance.
 */
public final class ActChapterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FastScrollRecyclerView chapterList;

  @NonNull
  public final TitleBar titlebar;

  public ActChapterBinding(@NonNull ConstraintLayout root,
      @NonNull FastScrollRecyclerView chapterList, @NonNull TitleBar titlebar) {
    this.root = root;
    this.chapterList = chapterList;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
