package com.valtenix.smooth.ui.detail

import common.StatusUtils

class OnChapterLoadError(private val viewModel: BookDetailViewModel) {
    suspend operator fun invoke(e: Exception) {
        StatusUtils.setStatus(4, viewModel.loadStatus)
        // Clears the list so chapters from an earlier load are not shown.
        viewModel.chapters.postValue(emptyList())
    }
}
