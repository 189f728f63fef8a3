/*
 * Binds the dialog_exit layout, a ConstraintLayout root with text and line views. bind resolves
 * ten ids in a fixed order and stops at the first absent one, throwing a NullPointerException that
 * names it. Three lookups, title, content and imageView2, act only as presence checks and are not
 * kept. The other seven feed fields, and the root is passed twice, as root and as contentLayout.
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

import com.valtenix.smooth.R;

public final class DialogExitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * The top layout again, as bind passes it: the dialogs style it as their content layout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View bg;

  @NonNull
  public final View indicator;

  @NonNull
  public final View exitLinear;

  @NonNull
  public final View continueLinear;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView actionText;

  /**
   * Seven of the parameters fall into two same-typed runs, four plain Views and then three
   * TextViews, so arguments passed out of order still compile.
   */
  public DialogExitBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout contentLayout, @NonNull View bg, @NonNull View indicator,
      @NonNull View exitLinear, @NonNull View continueLinear,
      @NonNull TextView titleText, @NonNull TextView contentText,
      @NonNull TextView actionText) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.bg = bg;
    this.indicator = indicator;
    this.exitLinear = exitLinear;
    this.continueLinear = continueLinear;
    this.titleText = titleText;
    this.contentText = contentText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, kept for the message when it is missing.
    int id;
    // Lookups run in the order written; if several ids are missing, only the first one in this
    // order is reported.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.imageView2;
      // Found as a ConstraintLayout only to prove it exists; a view of another class at this id
      // throws ClassCastException on assignment.
      ConstraintLayout imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }
      id = R.id.line1;
      // Each line id is read as a plain View, so any view class is accepted for these four.
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }
      id = R.id.line2;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }
      id = R.id.line3;
      View exitLinear = ViewBindings.findChildViewById(rootView, id);
      if (exitLinear == null) {
        break missingId;
      }
      id = R.id.line4;
      View continueLinear = ViewBindings.findChildViewById(rootView, id);
      if (continueLinear == null) {
        break missingId;
      }
      id = R.id.tv_quit;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }
      id = R.id.tv_back;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.tv_cancel;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }
      // If the top view is not a ConstraintLayout, the first cast throws ClassCastException before
      // the binding exists.
      return new DialogExitBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, bg,
          indicator, exitLinear, continueLinear, titleText, contentText, actionText);
    }
    // The error path is reached only by a break, with id still holding the lookup that returned
    // null; for example, a missing tv_back gives a message ending id/tv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
