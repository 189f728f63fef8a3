package com.valtenix.smooth.ui.detail

import common.updateLoadStatus

class ClearDetailStateCoroutine(
    private val viewModel: BookDetailViewModel
) {

    suspend operator fun invoke(throwable: Exception): Unit {
        updateLoadStatus(4, viewModel.loadStatus)
        // Status is updated first, then the chapter list is emptied.
        viewModel.chapters.postValue(emptyList())
    }
}
