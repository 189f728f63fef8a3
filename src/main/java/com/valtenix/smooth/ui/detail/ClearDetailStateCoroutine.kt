/*
 * Ignores the given exception and posts load status 4 plus an empty chapter list.
 */
package com.valtenix.smooth.ui.detail


class ClearDetailStateCoroutine(
    private val viewModel: BookDetailViewModel
) {

    suspend operator fun invoke(throwable: Exception): Unit {
        viewModel.loadStatus.postValue(4)
        viewModel.chapters.postValue(emptyList())
    }
}
