/*
 * Keeps the bookshelf list positioned when items arrive at or move to the top. It is registered as
 * an adapter data observer. It only acts when the list uses a LinearLayoutManager or a subclass,
 * and it ignores changes that don't touch position 0.
 */
package com.valtenix.smooth.ui.book;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class BookshelfScrollObserver extends RecyclerView.AdapterDataObserver {
   public final BookshelfFragment2 fragment;

   public BookshelfScrollObserver(BookshelfFragment2 fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onItemRangeInserted(int positionStart, int itemCount) {
      BookshelfFragment2 fragment = this.fragment;
      RecyclerView.LayoutManager layoutManager = fragment.getBinding().bookList.getLayoutManager();
      if (positionStart == 0 && layoutManager instanceof LinearLayoutManager) {
         // Steps back from the first visible row by the number of affected items, and the result
         // is clamped to 0. For example, first visible 5 with 2 inserted scrolls to 3, while first
         // visible 1 with 3 inserted gives -2 and scrolls to 0.
         int target = ((LinearLayoutManager)layoutManager).findFirstVisibleItemPosition() - itemCount;
         fragment.getBinding().bookList.scrollToPosition(Math.max(0, target));
      }
   }

   @Override
   public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
      BookshelfFragment2 fragment = this.fragment;
      RecyclerView.LayoutManager layoutManager = fragment.getBinding().bookList.getLayoutManager();
      // Only a move whose destination is position 0 triggers the adjustment. Moves into other
      // positions leave the scroll unchanged.
      if (toPosition == 0 && layoutManager instanceof LinearLayoutManager) {
         int target = ((LinearLayoutManager)layoutManager).findFirstVisibleItemPosition() - itemCount;
         fragment.getBinding().bookList.scrollToPosition(Math.max(0, target));
      }
   }
}
