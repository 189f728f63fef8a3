package com.valtenix.smooth.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * PageSetUpBinding
 * 设置页面binding
 */
public final class PageSetUpBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, and getRoot returns it unchanged as the view to attach.
   */
  public final LinearLayout rootView;

  public final ConstraintLayout topLayout;

  public final ConstraintLayout bottomLayout;

  public final LinearLayout firstOptionLayout;

  public final LinearLayout secondOptionLayout;

  public final LinearLayout thirdOptionLayout;

  public final LinearLayout fourthOptionLayout;

  /**
   * There are two switches for four option rows; nothing here ties a switch to a row.
   */
  public final SwitchButton firstSwitch;

  public final SwitchButton secondSwitch;

  public final TitleBar titleBar;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  /**
   * Stores every view as passed, with no lookup or null check, so the caller must supply views
   * already found in the inflated layout.
   */
  public PageSetUpBinding(LinearLayout rootView, ConstraintLayout topLayout,
      ConstraintLayout bottomLayout, LinearLayout firstOptionLayout,
      LinearLayout secondOptionLayout, LinearLayout thirdOptionLayout,
      LinearLayout fourthOptionLayout, SwitchButton firstSwitch,
      SwitchButton secondSwitch, TitleBar titleBar, TextView firstText,
      TextView secondText, TextView thirdText) {
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.firstOptionLayout = firstOptionLayout;
    this.secondOptionLayout = secondOptionLayout;
    this.thirdOptionLayout = thirdOptionLayout;
    this.fourthOptionLayout = fourthOptionLayout;
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
    this.titleBar = titleBar;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
