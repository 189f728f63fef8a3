package com.valtenix.smooth.ui.detail

import common.updateLoadStatus

class ResetDetailStateCoroutine(
    private val viewModel: BookDetailViewModel
) {

    suspend operator fun invoke(throwable: Exception): Unit {
        updateLoadStatus(4, viewModel.loadStatus)
        // postValue allows calling off the main thread; observers receive it later.
        viewModel.chapters.postValue(emptyList())
    }
}
