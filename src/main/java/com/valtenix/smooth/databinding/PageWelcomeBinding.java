package com.valtenix.smooth.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the welcome page views; getRoot returns rootView, and contentLayout and welcomeText are
 * fixed once constructed.
 */
public final class PageWelcomeBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout contentLayout;

  public final TextView welcomeText;

  public PageWelcomeBinding(ConstraintLayout rootView,
      ConstraintLayout contentLayout, TextView welcomeText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.welcomeText = welcomeText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
