package com.valtenix.smooth.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.xw.repo.BubbleSeekBar;

/**
 * Same field set as the ad-settings binding, except that adLayout here is a plain ConstraintLayout
 * rather than a shape layout.
 */
public final class FragAudioSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout adLayout;

  @NonNull
  public final BubbleSeekBar bar;

  @NonNull
  public final TextView tvVolume;

  @NonNull
  public final TextView tvVolumeValue;

  @NonNull
  public final View line;

  /**
   * tvVolume and tvVolumeValue share a type. Passing them in the wrong order still compiles.
   */
  public FragAudioSettingBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout adLayout, @NonNull BubbleSeekBar bar,
      @NonNull BubbleSeekBar seekbar,
      @NonNull TextView tvVolume, @NonNull TextView tvVolumeValue, @NonNull View line) {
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
