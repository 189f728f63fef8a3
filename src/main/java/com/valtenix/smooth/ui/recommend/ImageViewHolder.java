/*
 * Holds one image view for a list row; imageView stays null until it is assigned after
 * construction.
 */
package com.valtenix.smooth.ui.recommend;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
   public ImageView imageView;

   public ImageViewHolder(View view) {
      super(view);
   }
}
