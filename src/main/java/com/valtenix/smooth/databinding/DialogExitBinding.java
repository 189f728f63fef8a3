package com.valtenix.smooth.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Dialog binding with nine non-null views, all final and set once by the constructor.
 */
public final class DialogExitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * This is a second ConstraintLayout kept apart from root. getRoot never returns it, so take the
   * dialog's top view from getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final View indicator;

  @NonNull
  public final View exitLinear;

  @NonNull
  public final View continueLinear;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView reward;

  @NonNull
  public final TextView back;

  public DialogExitBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rootView, @NonNull View bg, @NonNull View indicator,
      @NonNull View exitLinear, @NonNull View continueLinear,
      @NonNull TextView title, @NonNull TextView reward,
      @NonNull TextView back) {
    this.root = root;
    this.rootView = rootView;
    this.bg = bg;
    this.indicator = indicator;
    this.exitLinear = exitLinear;
    this.continueLinear = continueLinear;
    this.title = title;
    this.reward = reward;
    this.back = back;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
