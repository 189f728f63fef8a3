/*
 * Refreshes the detail screen's collect button. It does the same thing in both modes and returns
 * Unit to the Function0 caller.
 */
package com.valtenix.smooth.ui.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BookDetailRefresher implements Function0<Unit> {
   public final BookDetailActivity activity;
   public final int mode;

   public BookDetailRefresher(BookDetailActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final Unit invoke() {
      Unit unit = Unit.INSTANCE;
      BookDetailActivity activity = this.activity;
      switch(this.mode) {
      case 0:
         activity.updateCollectButton();
         return unit;
      default:
         activity.updateCollectButton();
         return unit;
      }
   }
}
