package com.valtenix.smooth.base

import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Runs block on the view model's scope; a failure other than cancellation goes to error. */
fun loadData(
    viewModel: BaseViewModel,
    block: suspend CoroutineScope.() -> Unit,
    error: suspend (Exception) -> Unit
): Job = viewModel.launchRequest(block, error)

/** Runs block on the view model's scope in the given context. */
fun enqueueBooks(
    viewModel: BaseViewModel,
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> Unit
): Job = viewModel.viewModelScope.launch(context) { block() }
