package com.valtenix.smooth.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeView;

/**
 * rootView and content are both ConstraintLayout, so passing them in swapped order still compiles
 * and binds the wrong view.
 */
public final class ItemChapterListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeView shape;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView chapterName;

  public ItemChapterListBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeView shape,
      @NonNull ConstraintLayout content, @NonNull TextView chapterName) {
    this.rootView = rootView;
    this.shape = shape;
    this.content = content;
    this.chapterName = chapterName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
