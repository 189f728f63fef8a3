package com.valtenix.smooth.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;

public final class PageAboutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView contentText;

  /**
   * titleBar comes first here, unlike the field order. versionText and contentText are both
   * TextView, so swapping them still compiles.
   */
  public PageAboutBinding(@NonNull ConstraintLayout rootView, @NonNull TitleBar titleBar,
      @NonNull TextView versionText, @NonNull TextView contentText) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.versionText = versionText;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
