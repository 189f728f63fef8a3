/*
 * Open Observer that passes every emitted value straight to callback.
 */
package com.valtenix.smooth.utils

import androidx.lifecycle.Observer

open class ObserveEventObserver1<T>(
    val callback: (T) -> Unit
) : Observer<T> {
    override fun onChanged(value: T) {
        callback(value)
    }
}
