/*
 * Discards the exception, then posts load status 4 and clears the chapter list.
 */
package com.valtenix.smooth.ui.detail


class ResetDetailStateCoroutine(
    private val viewModel: BookDetailViewModel
) {

    suspend operator fun invoke(throwable: Exception): Unit {
        viewModel.loadStatus.postValue(4)
        viewModel.chapters.postValue(emptyList())
    }
}
