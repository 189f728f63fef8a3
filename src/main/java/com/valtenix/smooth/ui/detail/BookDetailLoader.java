/*
 * Starts the audio screen for a book from the detail activity. Mode 0 first runs a
 * DetailTaskCoroutine on the IO dispatcher through the view model's runInContext. It then sets a
 * success callback that calls a second loader built with mode 2, which opens the screen. Modes 1
 * and 2, and any other value, open the audio screen right away.
 */
package com.valtenix.smooth.ui.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.Dispatchers;

import com.valtenix.smooth.base.BaseViewModel;
import com.valtenix.smooth.base.ResultCallback;
import com.valtenix.smooth.base.ScopeLauncher;
import com.valtenix.smooth.room.entities.BookInfo;

public final class BookDetailLoader implements Function0<Object> {
   public final BookDetailActivity activity;
   public final BookInfo info;
   public final int mode;

   public BookDetailLoader(BookDetailActivity activity, BookInfo info, int mode) {
      this.mode = mode;
      this.activity = activity;
      this.info = info;
   }

   // mode 0 runs the view model task first and opens the book once it succeeds
   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      BookInfo info = this.info;
      BookDetailActivity activity = this.activity;
      switch(this.mode) {
      case 0:
         BookDetailViewModel viewModel = activity.getViewModel();
         // This follow-up loader uses mode 2, so when the success callback triggers it, it goes
         // straight to startAudioActivity and does not start the task again.
         BookDetailLoader loader = new BookDetailLoader(activity, info, 2);
         ScopeLauncher launcher = viewModel.runInContext(Dispatchers.getIO(), new DetailTaskCoroutine(viewModel, null));
         DetailSuccessCoroutine onLoaded = new DetailSuccessCoroutine(loader, null);
         // The audio screen opens only through this success callback, so a failed task leaves the
         // user on the detail screen.
         launcher.setOnSuccess(new ResultCallback(null, onLoaded));
         return unit;
      case 1:
         activity.startAudioActivity(info);
         return unit;
      default:
         activity.startAudioActivity(info);
         return unit;
      }
   }
}
