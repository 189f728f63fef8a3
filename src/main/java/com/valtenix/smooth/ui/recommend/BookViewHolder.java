/*
 * Holds a book row's cover, icon, title and subtitle views; the constructor only passes the root
 * view up, so all four fields stay null until whoever creates the holder assigns them.
 */
package com.valtenix.smooth.ui.recommend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtenix.smooth.widget.CoverImageView;

public final class BookViewHolder extends RecyclerView.ViewHolder {
   public CoverImageView cover;
   public ImageView iconView;
   public TextView titleView;
   public TextView subtitleView;

   public BookViewHolder(View view) {
      super(view);
   }
}
