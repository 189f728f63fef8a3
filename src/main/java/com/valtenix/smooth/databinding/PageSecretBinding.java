package com.valtenix.smooth.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;

/**
 * Holds the views of the secret page. Fields are set once in the constructor and never change;
 * getRoot returns rootView.
 */
public final class PageSecretBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout contentLayout;

  public final TitleBar titleBar;

  public final TextView secretText;

  public PageSecretBinding(ConstraintLayout rootView,
      ConstraintLayout contentLayout, TitleBar titleBar,
      TextView secretText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleBar = titleBar;
    this.secretText = secretText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
