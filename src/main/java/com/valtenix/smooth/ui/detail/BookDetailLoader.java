package com.valtenix.smooth.ui.detail;

import core.Unit;
import app.function.Function0;

import com.valtenix.smooth.base.BaseViewModel;
import com.valtenix.smooth.base.ResultCallback;
import com.valtenix.smooth.base.ScopeLauncher;
import com.valtenix.smooth.room.entities.BookInfo;

/**
 * Detail-screen action tied to one book. Modes 1 and 2 both open the audio screen directly.
 */
public final class BookDetailLoader implements Function0 {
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
         int code = BookDetailActivity.SCREEN_CODE;
         BookDetailViewModel viewModel = activity.getViewModel();
         // This mode 2 loader is the success step. It opens the audio screen for the same book.
         BookDetailLoader loader = new BookDetailLoader(activity, info, 2);
         ScopeLauncher launcher = BaseViewModel.runInContext$default(viewModel, null, new DetailTaskCoroutine(viewModel, null), 3);
         DetailSuccessCoroutine onLoaded = new DetailSuccessCoroutine(loader, null);
         // The success callback is set on the launcher returned by the launch call.
         launcher.onSuccess = new ResultCallback(null, onLoaded);
         return unit;
      case 1:
         int audioCode = BookDetailActivity.SCREEN_CODE;
         activity.startAudioActivity(info);
         return unit;
      default:
         int defaultCode = BookDetailActivity.SCREEN_CODE;
         activity.startAudioActivity(info);
         return unit;
      }
   }
}
