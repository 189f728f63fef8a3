package com.valtenix.smooth.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.xw.repo.BubbleSeekBar;

/**
 * Settings binding with a seek bar and two volume labels. Fields are final, so changing a view
 * means building a new binding.
 */
public final class FragAdSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeConstraintLayout adLayout;

  @NonNull
  public final BubbleSeekBar bar;

  @NonNull
  public final TextView tvVolume;

  @NonNull
  public final TextView tvVolumeValue;

  @NonNull
  public final View line;

  /**
   * tvVolume and tvVolumeValue share a type. Swapping them compiles, but the wrong labels get
   * bound.
   */
  public FragAdSettingBinding(@NonNull ConstraintLayout root,
      @NonNull ShapeConstraintLayout adLayout, @NonNull ShapeImageView top,
      @NonNull BubbleSeekBar bar, @NonNull ShapeTextView ivMenuEyeValue,
      @NonNull TextView tvVolume, @NonNull TextView tvVolumeValue, @NonNull ShapeTextView tvLabel,
      @NonNull View line) {
    this.root = root;
    this.adLayout = adLayout;
    this.bar = bar;
    this.tvVolume = tvVolume;
    this.tvVolumeValue = tvVolumeValue;
    this.line = line;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
