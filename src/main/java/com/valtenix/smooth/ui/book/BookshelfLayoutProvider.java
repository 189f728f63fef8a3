/*
 * Supplies one of two lazily needed values for BookshelfFragment2. Mode 0 supplies the saved shelf
 * layout number, and any other mode supplies a new BookshelfAdapter that matches the fragment's
 * current span count.
 */
package com.valtenix.smooth.ui.book;

import android.preference.PreferenceManager;

import kotlin.jvm.functions.Function0;

public final class BookshelfLayoutProvider implements Function0 {
   public final BookshelfFragment2 fragment;
   public final int mode;

   public BookshelfLayoutProvider(BookshelfFragment2 fragment, int mode) {
      this.mode = mode;
      this.fragment = fragment;
   }

   // mode 0 reads the saved layout, any other mode builds the matching adapter
   @Override
   public final Object invoke() {
      BookshelfFragment2 fragment = this.fragment;
      switch(this.mode) {
      case 0:
         // When the "bookshelfLayout" key has never been stored, this returns 0.
         return PreferenceManager.getDefaultSharedPreferences(fragment.requireContext()).getInt("bookshelfLayout", 0);
      default:
         BookshelfAdapter adapter;
         // A span count of 0 gives an adapter built with mode 1, and any other count, such as 3,
         // gives mode 0.
         if (((Number)fragment.getSpanCount().getValue()).intValue() == 0) {
            adapter = new BookshelfAdapter(fragment, 1);
         } else {
            adapter = new BookshelfAdapter(fragment, 0);
         }

         return adapter;
      }
   }
}
