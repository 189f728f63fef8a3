/*
 * Binds the item_chapter_list layout: inflate builds the tree, and bind finds cl_content, shape
 * and tv_chapter_name under the root, stopping with a NullPointerException at the first id it
 * cannot find. The found views and the ConstraintLayout root are kept in final fields.
 */
package com.valtenix.smooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeView;
import com.valtenix.smooth.R;

public final class ItemChapterListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeView shape;

  /**
   * Filled from the cl_content id, not from an id named content.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView chapterName;

  /**
   * Takes shape before content, while bind finds content first; the order of lookups and the order
   * of arguments are independent of each other.
   */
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

  @NonNull
  public static ItemChapterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChapterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chapter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChapterListBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, kept for the message when it is missing.
    int id;
    // Lookup order decides which id a layout with several missing views reports: cl_content is
    // tried first, so it is named even if shape is also absent.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.shape;
      ShapeView shape = ViewBindings.findChildViewById(rootView, id);
      if (shape == null) {
        break missingId;
      }
      id = R.id.tv_chapter_name;
      TextView chapterName = ViewBindings.findChildViewById(rootView, id);
      if (chapterName == null) {
        break missingId;
      }
      // A root that is not a ConstraintLayout fails this cast with a ClassCastException.
      return new ItemChapterListBinding((ConstraintLayout) rootView, shape, content, chapterName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
