/*
 * Holds a rank row's cover, title, subtitle, tag, author, rating and badge views; the constructor
 * only passes the root view up, so every field stays null until assigned.
 */
package com.valtenix.smooth.ui.recommend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtenix.smooth.widget.CoverImageView;

public final class RankViewHolder extends RecyclerView.ViewHolder {
   public CoverImageView cover;
   public TextView titleView;
   public TextView subtitleView;
   public TextView tagView;
   public TextView authorView;
   public TextView ratingView;
   public ImageView badgeView;

   public RankViewHolder(View view) {
      super(view);
   }
}
