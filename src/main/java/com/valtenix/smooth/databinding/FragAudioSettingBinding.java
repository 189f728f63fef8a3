/*
 * Binds the frag_audio_setting layout: under a ConstraintLayout root sit a background view, a
 * bottom layout, two text labels and two bubble seek bars. bind resolves six ids in the order
 * vw_bg, cl_bottom, tv_speed_str, seek_bar_play_speed, tv_speed, seek_bar_time_off, and keeps all
 * six. The first missing one is named in a NullPointerException, and nothing is returned.
 */
package com.valtenix.smooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtenix.smooth.R;
import com.xw.repo.BubbleSeekBar;

/**
 * Speed and timer panel: clBottom here is a plain ConstraintLayout rather than a shape layout.
 */
public final class FragAudioSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final BubbleSeekBar seekBarPlaySpeed;

  @NonNull
  public final TextView tvSpeedStr;

  @NonNull
  public final TextView tvSpeed;

  /**
   * Comes from the view with id vw_bg and is typed as a plain View, so its class is never checked.
   */
  @NonNull
  public final View vwMenuBg;

  @NonNull
  public final BubbleSeekBar seekBarTimeOff;

  /**
   * tvSpeedStr and tvSpeed share a type, as do the two seek bars. Passing them in the wrong order
   * still compiles.
   */
  public FragAudioSettingBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clBottom, @NonNull BubbleSeekBar seekBarPlaySpeed,
      @NonNull BubbleSeekBar seekBarTimeOff,
      @NonNull TextView tvSpeedStr, @NonNull TextView tvSpeed, @NonNull View vwMenuBg) {
    this.root = root;
    this.clBottom = clBottom;
    this.seekBarPlaySpeed = seekBarPlaySpeed;
    this.tvSpeedStr = tvSpeedStr;
    this.tvSpeed = tvSpeed;
    this.vwMenuBg = vwMenuBg;
    this.seekBarTimeOff = seekBarTimeOff;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static FragAudioSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAudioSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_audio_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAudioSettingBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, kept for the message when it is missing.
    int id;
    // Breaking out leaves id at the failed lookup, which the lines after this block turn into the
    // message.
    missingId: {
      id = R.id.vw_bg;
      View vwMenuBg = ViewBindings.findChildViewById(rootView, id);
      if (vwMenuBg == null) {
        break missingId;
      }
      id = R.id.cl_bottom;
      // The assignment accepts a ConstraintLayout or any subclass of it; other classes throw
      // ClassCastException.
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }
      id = R.id.tv_speed_str;
      TextView tvSpeedStr = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedStr == null) {
        break missingId;
      }
      id = R.id.seek_bar_play_speed;
      // Both seek bars have the same type, so swapping their ids here would compile and bind the
      // wrong control.
      BubbleSeekBar seekBarPlaySpeed = ViewBindings.findChildViewById(rootView, id);
      if (seekBarPlaySpeed == null) {
        break missingId;
      }
      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }
      id = R.id.seek_bar_time_off;
      BubbleSeekBar seekBarTimeOff = ViewBindings.findChildViewById(rootView, id);
      if (seekBarTimeOff == null) {
        break missingId;
      }
      // seekBarTimeOff is passed right after seekBarPlaySpeed, matching the constructor; lookup
      // order has no bearing on argument order.
      return new FragAudioSettingBinding((ConstraintLayout) rootView, clBottom, seekBarPlaySpeed,
          seekBarTimeOff, tvSpeedStr, tvSpeed, vwMenuBg);
    }
    // For example, a missing tv_speed_str gives a message ending id/tv_speed_str even if later ids
    // are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
