/*
 * Inflates the page_feedback layout and binds it: bind looks up eight ids and keeps a ShapeButton,
 * an EditText, a RadioGroup and a TitleBar with the ConstraintLayout root. The three RadioButton
 * ids other, problem and suggest and the tv_type TextView must also be present, or bind throws.
 * The first missing id in lookup order is the one named in the NullPointerException.
 */
package com.valtenix.smooth.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeButton;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valtenix.smooth.R;

/**
 * Fields are final, so etContent and typeGroup always reach the views supplied at construction.
 */
public final class PageFeedbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from et_feed.
   */
  @NonNull
  public final EditText etContent;

  /**
   * Filled from the radio id.
   */
  @NonNull
  public final RadioGroup typeGroup;

  /**
   * Filled from button_report.
   */
  @NonNull
  public final ShapeButton submitButton;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Takes submitButton right after the root, although the field list declares it after etContent
   * and typeGroup; the body assigns by name, so field order does not matter.
   */
  public PageFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeButton submitButton,
      @NonNull EditText etContent, @NonNull RadioGroup typeGroup, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.typeGroup = typeGroup;
    this.submitButton = submitButton;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PageFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup exits to the throw with id unchanged: if button_report and et_feed exist but
    // other does not, the message names other and radio is not reached.
    missingId: {
      id = R.id.button_report;
      ShapeButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.et_feed;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.other;
      RadioButton other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.problem;
      RadioButton problem = ViewBindings.findChildViewById(rootView, id);
      if (problem == null) {
        break missingId;
      }

      // The RadioGroup is looked up between the problem and suggest buttons; lookup order only
      // matters for which id is reported when several are missing.
      id = R.id.radio;
      RadioGroup typeGroup = ViewBindings.findChildViewById(rootView, id);
      if (typeGroup == null) {
        break missingId;
      }

      id = R.id.suggest;
      RadioButton suggest = ViewBindings.findChildViewById(rootView, id);
      if (suggest == null) {
        break missingId;
      }

      id = R.id.title;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; another root type throws a ClassCastException.
      return new PageFeedbackBinding((ConstraintLayout) rootView, submitButton, etContent, typeGroup, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
