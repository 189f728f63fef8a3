/*
 * Runs one of two bookshelf menu actions, chosen by mode. Mode 0 starts TidyBookActivity. Any
 * other mode starts a background reload of all books through the fragment's BookShelfViewModel and
 * shows a toast. Both return Unit to the Function0 caller.
 */
package com.valtenix.smooth.ui.book;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.ViewModelKt;

import com.valtenix.smooth.R;
import com.valtenix.smooth.ui.BookShelfViewModel;
import com.valtenix.smooth.ui.LoadAllBooksCoroutineKt;
import com.valtenix.smooth.ui.tidy.TidyBookActivity;

import toast.ToastUtils;

public final class BookshelfMenuAction implements Function0 {
   public final BookshelfFragment fragment;
   public final int mode;

   public BookshelfMenuAction(BookshelfFragment fragment, int mode) {
      this.mode = mode;
      this.fragment = fragment;
   }

   // mode 0 opens the tidy screen, any other mode checks the shelf for updates
   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      BookshelfFragment fragment = this.fragment;
      switch(this.mode) {
      case 0:
         Intent intent = new Intent(fragment.requireContext(), TidyBookActivity.class);
         fragment.startActivity(intent);
         return unit;
      default:
         // Getting the view model's value resolves it through the fragment's viewModel holder, so
         // it must run while the fragment is attached.
         BookShelfViewModel viewModel = (BookShelfViewModel)fragment.viewModel.getValue();
         // The coroutine runs in the view model's scope on the IO dispatcher, so it is cancelled
         // when that view model is cleared and does not block the main thread.
         BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
               (scope, continuation) -> LoadAllBooksCoroutineKt.loadAllBooks(viewModel, continuation));
         // launch returns without waiting for loadAllBooks, so this toast appears as soon as the
         // check starts, not when it ends.
         ToastUtils.show(fragment.requireContext(), R.string.bookshelf_checking_update);
         return unit;
      }
   }
}
