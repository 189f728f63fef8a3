package com.valtenix.smooth.utils

import androidx.lifecycle.Observer
import listener.RecommendClickListener

class ObserveEventObserver2<T>(
    val callback: RecommendClickListener
) : Observer<T> {
    /**
     * Every value goes to the callback unchanged, with no filtering.
     */
    override fun onChanged(value: T) {
        callback(value)
    }
}
