/*
 * Error handler that ignores its exception and posts all sourceBooks map values to
 * sourceCandidates.
 */
package com.valtenix.smooth.ui.detail

class PostAllValuesCoroutine(private val viewModel: BookDetailViewModel) {
    suspend operator fun invoke(it: Exception) {
        val items = viewModel.sourceBooks.values.toList()
        viewModel.sourceCandidates.postValue(items)
    }
}
