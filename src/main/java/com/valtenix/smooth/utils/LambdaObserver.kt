package com.valtenix.smooth.utils

/**
 * An event-bus observer over a function; kind is the observe mode the caller used (0/1 observe,
 * 3 sticky) and changes nothing in delivery.
 */
class LambdaObserver<T>(callback: (T) -> Unit, val kind: Int) : ObserveEventObserver1<T>(callback)
