package com.valtenix.smooth.ui.book;

import app.function.Function0;
import app.util.CommonUtils;

import reflect.KProperty;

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
         KProperty[] properties = BookshelfFragment2.bindingProperties;
         // The layout falls back to 0 when no "bookshelfLayout" value has been saved.
         return CommonUtils.getDefaultPreferences(fragment.requireContext()).getInt("bookshelfLayout", 0);
      default:
         KProperty[] layoutProperties = BookshelfFragment2.bindingProperties;
         BookshelfAdapter adapter;
         // A span count of exactly 0 picks adapter mode 1. Any other count picks mode 0.
         if (((Number)fragment.spanCount.getValue()).intValue() == 0) {
            adapter = new BookshelfAdapter(fragment, 1);
         } else {
            adapter = new BookshelfAdapter(fragment, 0);
         }

         return adapter;
      }
   }
}
