/*
 * Subscribes one callback to several LiveEventBus tags at once, tied to an activity's or
 * fragment's lifecycle. The event class comes from the reified type parameter. One observer object
 * is shared by all the tags, so an event on any tag reaches the same callback. The sticky variants
 * also deliver the last event already posted on each tag.
 */
package com.valtenix.smooth.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.jeremyliao.liveeventbus.LiveEventBus

inline fun <reified EVENT> AppCompatActivity.observeEvent(vararg tags: String, noinline observer: (EVENT) -> Unit) {
    val o = ObserveEventObserver1(observer)
    tags.forEach { LiveEventBus.get(it, EVENT::class.java).observe(this, o) }
}

inline fun <reified EVENT> AppCompatActivity.observeEventSticky(vararg tags: String, noinline observer: (EVENT) -> Unit) {
    val o = ObserveEventStickyObserver1(observer)
    tags.forEach { LiveEventBus.get(it, EVENT::class.java).observeSticky(this, o) }
}

/**
 * The fragment itself is the lifecycle owner here, not its view lifecycle.
 */
inline fun <reified EVENT> Fragment.observeEvent(vararg tags: String, noinline observer: (EVENT) -> Unit) {
    val o = ObserveEventObserver2(observer)
    tags.forEach { LiveEventBus.get(it, EVENT::class.java).observe(this, o) }
}

inline fun <reified EVENT> Fragment.observeEventSticky(vararg tags: String, noinline observer: (EVENT) -> Unit) {
    val o = ObserveEventStickyObserver2(observer)
    tags.forEach { LiveEventBus.get(it, EVENT::class.java).observeSticky(this, o) }
}
