/*
 * Resumable state for persistSearchCache on one view model, holding the resume result, a label and
 * two spilled locals between suspensions.
 */
package com.valtenix.smooth.ui.search;

import continuations.SearchBaseContinuation;

import coroutines.Continuation;

public final class SearchContinuation extends SearchBaseContinuation {
    Object result;

    final SearchViewModel viewModel;

    // Locals kept across suspension points
    Object spilled0;
    Object spilled1;
    int label;

    public SearchContinuation(SearchViewModel searchViewModel, Continuation<? super SearchContinuation> continuation) {
        super(continuation);
        this.viewModel = searchViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label and keeps its lower bits, then re-enters persistSearchCache
        // with null for its other two arguments, so the state to continue from comes from this
        // object.
        this.label |= Integer.MIN_VALUE;
        return SearchViewModel.persistSearchCache(this.viewModel, null, null, this);
    }
}
