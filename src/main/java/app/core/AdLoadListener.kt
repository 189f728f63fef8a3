/*
 * Forwards each non-null listener result to the owner: it builds a we0 task from the owner and
 * result, then launches it in the owner's b_4 scope.
 */
package app.core

import dramerex.rf0
import dramerex.we0
import dramerex.yi3
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch
import listener.ListenerResult
import listener.ResultListener

internal class AdLoadListener(
    private val owner: rf0
) : ResultListener {
    override fun onResult(result: ListenerResult?) {
        // A null result is dropped and nothing is launched.
        if (result != null) {
            val task = we0(owner, result, null)
            owner.b_4.launch(EmptyCoroutineContext, block = yi3(task, null))
        }
    }
}
