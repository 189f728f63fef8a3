/*
 * Opens the rank screen when a rank header is tapped, passing a rank type picked by selector and
 * the row's current title as the rank name.
 */
package com.valtenix.smooth.ui.recommend;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valtenix.smooth.ui.rank.MyRankActivity;

import com.valtenix.smooth.databinding.RlvItemFindBinding;

/**
 * Selectors 0 and 1 both send rankType 5, selector 2 sends 2, and any other value sends 4.
 */
public final class RankClickListener implements View.OnClickListener {
   public final int selector;
   public final FindAdapter host;
   public final RlvItemFindBinding holder;

   public RankClickListener(FindAdapter host, RlvItemFindBinding holder, int selector) {
      this.selector = selector;
      this.host = host;
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      switch (selector) {
         case 0:
            {
               // The intent is built from the adapter's context rather than the tapped view's.
               Context context = host.getContext();
               Intent intent = new Intent(context, MyRankActivity.class);
               intent.addFlags(268435456);
               intent.putExtra("rankType", 5);
               // getText is read at tap time, so the name sent is whatever the title shows then,
               // not what it showed when the row was bound.
               intent.putExtra("rankName", holder.tvTitle.getText());
               context.startActivity(intent);
               return;
            }
         case 1:
            {
               Context context = host.getContext();
               Intent intent = new Intent(context, MyRankActivity.class);
               intent.addFlags(268435456);
               intent.putExtra("rankType", 5);
               intent.putExtra("rankName", holder.tvTitle.getText());
               context.startActivity(intent);
               return;
            }
         case 2:
            {
               Context context = host.getContext();
               Intent intent = new Intent(context, MyRankActivity.class);
               intent.addFlags(268435456);
               intent.putExtra("rankType", 2);
               intent.putExtra("rankName", holder.tvTitle.getText());
               context.startActivity(intent);
               return;
            }
         default:
            {
               Context context = host.getContext();
               Intent intent = new Intent(context, MyRankActivity.class);
               intent.addFlags(268435456);
               intent.putExtra("rankType", 4);
               intent.putExtra("rankName", holder.tvTitle.getText());
               context.startActivity(intent);
               return;
            }
      }
   }
}
