package com.valtenix.smooth.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valtenix.smooth.widget.SquareImageView;

/**
 * Audio list item with a square play image, a title and a FrameLayout border. Fields are final and
 * set once by the constructor.
 */
public final class ItemAudioBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SquareImageView ivPlay;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout audioBorder;

  public ItemAudioBinding(@NonNull ConstraintLayout root,
      @NonNull SquareImageView ivPlay, @NonNull TextView tvTitle,
      @NonNull FrameLayout audioBorder) {
    this.root = root;
    this.ivPlay = ivPlay;
    this.tvTitle = tvTitle;
    this.audioBorder = audioBorder;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
