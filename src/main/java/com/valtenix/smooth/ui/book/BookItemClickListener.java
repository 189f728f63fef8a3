/*
 * Opens the audio screen when a bookshelf row is tapped. The listener looks up the row's BookInfo
 * through the adapter and hands it to the adapter's BookshelfFragment2 presenter. Both modes
 * behave the same way.
 */
package com.valtenix.smooth.ui.book;

import android.view.View;

import com.valtenix.smooth.room.entities.BookInfo;
import com.weldera.common.utils.VBViewHolder;

public final class BookItemClickListener implements View.OnClickListener {
   public final BookshelfAdapter adapter;
   public final int mode;
   public final VBViewHolder viewHolder;

   public BookItemClickListener(BookshelfAdapter adapter, VBViewHolder viewHolder, int mode) {
      this.mode = mode;
      this.adapter = adapter;
      this.viewHolder = viewHolder;
   }

   @Override
   public final void onClick(View view) {
      switch(this.mode) {
      case 0:
         // The position is read at click time rather than when the listener is created, so it
         // matches the row currently shown even after inserts or moves.
         int position = this.viewHolder.getLayoutPosition();
         BookshelfAdapter owner = this.adapter;
         BookInfo info = (BookInfo)owner.getData().get(position);
         // A null entry in the adapter data makes the tap do nothing instead of opening the
         // screen.
         if (info != null) {
            ((BookshelfFragment2)owner.getPresenter()).openAudio(info);
         }

         return;
      default:
         int itemPosition = this.viewHolder.getLayoutPosition();
         BookshelfAdapter itemOwner = this.adapter;
         BookInfo itemInfo = (BookInfo)itemOwner.getData().get(itemPosition);
         if (itemInfo != null) {
            ((BookshelfFragment2)itemOwner.getPresenter()).openAudio(itemInfo);
         }

         return;
      }
   }
}
