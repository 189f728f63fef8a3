package com.valtenix.smooth.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;

public final class PageLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView phoneText;

  /**
   * titleBar comes before agreementText here, unlike the field order. agreementText and phoneText
   * are both TextView, so a swap compiles.
   */
  public PageLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TitleBar titleBar,
      @NonNull TextView agreementText, @NonNull TextView phoneText) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.agreementText = agreementText;
    this.phoneText = phoneText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
