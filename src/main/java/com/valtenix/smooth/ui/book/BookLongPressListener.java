/*
 * Handles long presses for two different lists: the bookshelf and the book source list. The mode
 * decides how the untyped adapter and item fields are cast. A mismatched adapter, item and mode
 * fails with a ClassCastException on the first press. Both branches consume the press by returning
 * true.
 */
package com.valtenix.smooth.ui.book;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtenix.smooth.room.entities.BookInfo;
import com.valtenix.smooth.room.entities.BookSourceEntity;
import com.valtenix.smooth.ui.source.SourceListAdapter;
import com.weldera.common.utils.VBViewHolder;

public final class BookLongPressListener implements View.OnLongClickListener {
   public final RecyclerView.Adapter adapter;
   public final Object item;
   public final int mode;

   public BookLongPressListener(RecyclerView.Adapter adapter, Object item, int mode) {
      this.mode = mode;
      this.adapter = adapter;
      this.item = item;
   }

   // mode 0: item is the shelf view holder; otherwise item is a book source
   @Override
   public final boolean onLongClick(View view) {
      switch(this.mode) {
      case 0:
         int position = ((VBViewHolder)this.item).getLayoutPosition();
         BookshelfAdapter owner = (BookshelfAdapter)this.adapter;
         // The lookup uses the holder's position at press time, and the entry goes to openDetail
         // without a null check.
         BookInfo info = (BookInfo)owner.getData().get(position);
         ((BookshelfFragment2)owner.getPresenter()).openDetail(info);
         return true;
      default:
         ((SourceListAdapter)this.adapter).getActionListener().invoke((BookSourceEntity)this.item);
         return true;
      }
   }
}
