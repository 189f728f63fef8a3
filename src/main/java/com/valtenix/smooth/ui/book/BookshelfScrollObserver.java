package com.valtenix.smooth.ui.book;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import reflect.KProperty;

/**
 * Scrolls the shelf list when items are inserted at, or moved to, the top.
 */
public final class BookshelfScrollObserver extends RecyclerView.AdapterDataObserver {
   public final BookshelfFragment2 fragment;

   public BookshelfScrollObserver(BookshelfFragment2 fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onItemRangeInserted(int positionStart, int itemCount) {
      KProperty[] properties = BookshelfFragment2.bindingProperties;
      BookshelfFragment2 fragment = this.fragment;
      RecyclerView.LayoutManager layoutManager = fragment.getBinding3().recyclerView.getLayoutManager();
      // Only changes starting at position 0 act, and only with a LinearLayoutManager or one of its
      // subclasses.
      if (positionStart == 0 && layoutManager instanceof LinearLayoutManager) {
         // Steps back by the changed count and stops at 0. For example, first visible 5 with 3
         // inserted scrolls to 2.
         int target = ((LinearLayoutManager)layoutManager).findFirstVisibleItemPosition() - itemCount;
         fragment.getBinding3().recyclerView.scrollToPosition(Math.max(0, target));
      }
   }

   @Override
   public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
      KProperty[] properties = BookshelfFragment2.bindingProperties;
      BookshelfFragment2 fragment = this.fragment;
      RecyclerView.LayoutManager layoutManager = fragment.getBinding3().recyclerView.getLayoutManager();
      // Same rule for moves whose destination is position 0.
      if (toPosition == 0 && layoutManager instanceof LinearLayoutManager) {
         int target = ((LinearLayoutManager)layoutManager).findFirstVisibleItemPosition() - itemCount;
         fragment.getBinding3().recyclerView.scrollToPosition(Math.max(0, target));
      }
   }
}
