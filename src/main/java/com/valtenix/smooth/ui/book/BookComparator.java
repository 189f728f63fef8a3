/*
 * Orders shelf items in one of two ways, fixed by the mode given at construction: mode 0 asks a
 * two-argument function held in target for the result, and any other mode reads an integer key per
 * item from a RequestBodyBuilder. The target's type must match the mode, or the cast fails at the
 * first comparison.
 */
package com.valtenix.smooth.ui.book;

import java.util.Comparator;

import request.RequestBodyBuilder;

public final class BookComparator implements Comparator {
   public final Object target;
   public final int mode;

   public BookComparator(Object target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   // mode 0 delegates to a compare function; otherwise sorts by descending key
   @Override
   public final int compare(Object first, Object second) {
      int key;
      int result;
      switch(this.mode) {
      case 0:
         result = ((Number)((ContextFoldFunction)this.target).invoke(first, second)).intValue();
         break;
      default:
         RequestBodyBuilder builder = (RequestBodyBuilder)this.target;
         // The key of second minus the key of first gives the descending order. For example, keys
         // 3 for first and 7 for second give 4, so second sorts ahead.
         key = builder.sortKey(second);
         result = key - builder.sortKey(first);
      }

      return result;
   }
}
