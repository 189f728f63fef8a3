/*
 * Keeps the suspended state of BookDetailViewModel.loadBookInfo between resumptions. The L$, I$
 * and Z$ fields hold saved values, and label holds the resume point.
 */
package com.valtenix.smooth.ui.detail;

import continuations.ContinuationImpl;
import coroutines.Continuation;

public final class BookDetailLoadContinuation extends ContinuationImpl {
   int I$0;
   Object L$0;
   Object L$1;
   Object L$2;
   Object L$3;
   Object result;
   int label;
   final BookDetailViewModel viewModel;
   boolean Z$0;
   boolean Z$1;

   public BookDetailLoadContinuation(BookDetailViewModel viewModel, Continuation<? super BookDetailLoadContinuation> continuation) {
      super((Continuation)continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the top bit of label marks this object as a resumption, so loadBookInfo continues
      // from its saved state.
      this.label |= Integer.MIN_VALUE;
      return BookDetailViewModel.loadBookInfo(this.viewModel, null, null, false, this);
   }
}
