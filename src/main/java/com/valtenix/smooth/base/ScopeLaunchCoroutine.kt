/*
 * With no context on the callback, its block runs directly in the launcher's scope. Otherwise it
 * runs inside withContext, with the callback's context added to the scope's context.
 */
package com.valtenix.smooth.base

import kotlinx.coroutines.withContext

suspend fun ScopeLauncher.ScopeLaunchCoroutine(callback: CompletionCallback) {
    if (callback.context == null) {
        callback.block.invoke(scope)
    } else {
        withContext(scope.coroutineContext + callback.context) {
            InnerScopeCoroutine(callback)
        }
    }
}
