package com.valtenix.smooth.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * RlvItemHotBinding
 * 热门小说child binding
 */
public final class RlvItemHotBinding implements ViewBinding {
  /**
   * Root of one hot-novel list row, and what getRoot returns. nameText is typed AppCompatTextView,
   * so callers must pass that type.
   */
  public final LinearLayout rootView;

  public final ImageView coverImage;

  public final AppCompatTextView nameText;

  public final TextView descriptionText;

  public RlvItemHotBinding(LinearLayout rootView, ImageView coverImage,
      AppCompatTextView nameText, TextView descriptionText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.nameText = nameText;
    this.descriptionText = descriptionText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
