package com.valtenix.smooth.ui.recommend;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.e2_2;

public final class ImageViewHolder extends e2_2 {
   /**
    * Not set by the constructor; stays null until assigned.
    */
   public ImageView imageView;

   public ImageViewHolder(View view) {
      super(view);
   }
}
