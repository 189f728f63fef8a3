package com.valtenix.smooth.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeButton;

/**
 * Fields are final, so contentEdit and typeGroup always reach the views supplied at construction.
 */
public final class PageFeedbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final RadioGroup typeGroup;

  @NonNull
  public final ShapeButton submitButton;

  @NonNull
  public final TitleBar titleBar;

  /**
   * submitButton is the second parameter but the fourth field, so callers must follow this
   * parameter order.
   */
  public PageFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeButton submitButton,
      @NonNull EditText contentEdit, @NonNull RadioGroup typeGroup, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.contentEdit = contentEdit;
    this.typeGroup = typeGroup;
    this.submitButton = submitButton;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
