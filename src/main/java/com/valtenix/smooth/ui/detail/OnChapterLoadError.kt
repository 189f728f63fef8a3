/*
 * Posts status 4 and an empty chapter list; the passed exception is not used.
 */
package com.valtenix.smooth.ui.detail


class OnChapterLoadError(private val viewModel: BookDetailViewModel) {
    suspend operator fun invoke(e: Exception) {
        viewModel.loadStatus.postValue(4)
        viewModel.chapters.postValue(emptyList())
    }
}
