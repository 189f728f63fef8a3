package com.valtenix.smooth.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** Adapts a one-argument function to a LiveData Observer; its result is ignored. */
class ObserverAdapter(private val cb: (Any?) -> Any?) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        cb(t)
    }
    override fun getFunctionDelegate(): Function<*> = cb
    /**
     * Equality follows the wrapped function, so two adapters around one function count as the same
     * observer.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && cb == other.getFunctionDelegate()
    override fun hashCode(): Int = cb.hashCode()
}
