package com.valtenix.smooth.base

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** A block that ScopeLauncher runs, in context when one is given. */
class CompletionCallback(val context: CoroutineContext?, val block: suspend CoroutineScope.() -> Unit)

/** A block that ScopeLauncher runs with a value, in context when one is given. */
class ResultCallback<T>(val context: CoroutineContext?, val block: suspend CoroutineScope.(T) -> Unit)
