package com.valtenix.smooth.ui.detail

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Saves the loaded chapters of a book just put on the shelf. */
class DetailTaskCoroutine(
    private val viewModel: BookDetailViewModel,
    completion: Continuation<*>?
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.saveChapters()
    }
}
