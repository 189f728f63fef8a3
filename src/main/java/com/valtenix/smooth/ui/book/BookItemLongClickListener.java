/*
 * Opens the detail screen when a bookshelf row is long-pressed. It finds the row's BookInfo from
 * the holder's current layout position in the adapter data and passes it to the adapter's
 * BookshelfFragment2 presenter. Both modes behave the same way.
 */
package com.valtenix.smooth.ui.book;

import android.view.View;

import com.valtenix.smooth.room.entities.BookInfo;
import com.weldera.common.utils.VBViewHolder;

public final class BookItemLongClickListener implements View.OnLongClickListener {
   public final BookshelfAdapter adapter;
   public final int mode;
   public final VBViewHolder viewHolder;

   public BookItemLongClickListener(BookshelfAdapter adapter, VBViewHolder viewHolder, int mode) {
      this.mode = mode;
      this.adapter = adapter;
      this.viewHolder = viewHolder;
   }

   @Override
   public final boolean onLongClick(View view) {
      switch(this.mode) {
      case 0:
         int position = this.viewHolder.getLayoutPosition();
         BookshelfAdapter owner = this.adapter;
         BookInfo info = (BookInfo)owner.getData().get(position);
         // Null entries are skipped, but the press is still reported as handled.
         if (info != null) {
            ((BookshelfFragment2)owner.getPresenter()).openDetail(info);
         }

         // Returning true consumes the long press, so Android does not also deliver an ordinary
         // click for the same touch.
         return true;
      default:
         int itemPosition = this.viewHolder.getLayoutPosition();
         BookshelfAdapter itemOwner = this.adapter;
         BookInfo itemInfo = (BookInfo)itemOwner.getData().get(itemPosition);
         if (itemInfo != null) {
            ((BookshelfFragment2)itemOwner.getPresenter()).openDetail(itemInfo);
         }

         return true;
      }
   }
}
