package com.valtenix.smooth.ui.detail

import common.updateLoadStatus

class ShowEmptyDetailCoroutine(
    private val viewModel: BookDetailViewModel
) {

    /**
     * The exception is unused; every failure gives the same empty state.
     */
    suspend operator fun invoke(throwable: Exception): Unit {
        updateLoadStatus(4, viewModel.loadStatus)
        viewModel.chapters.postValue(emptyList())
    }
}
