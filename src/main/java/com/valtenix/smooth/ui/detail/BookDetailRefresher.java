package com.valtenix.smooth.ui.detail;

import core.Unit;
import app.function.Function0;

/**
 * Both modes only refresh the collect button, so the mode has no effect on behaviour.
 */
public final class BookDetailRefresher implements Function0 {
   public final BookDetailActivity activity;
   public final int mode;

   public BookDetailRefresher(BookDetailActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      BookDetailActivity activity = this.activity;
      switch(this.mode) {
      case 0:
         int code = BookDetailActivity.SCREEN_CODE;
         activity.updateCollectButton();
         return unit;
      default:
         int defaultCode = BookDetailActivity.SCREEN_CODE;
         activity.updateCollectButton();
         return unit;
      }
   }
}
