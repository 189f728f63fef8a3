package com.dalravik.sourceengine

import java.lang.ref.WeakReference
import org.mozilla.javascript.Scriptable

/** Scopes of evaluated jsLib scripts, keyed by the digest of the jsLib text. */
object ScriptCache {
    val cache: MutableMap<String, WeakReference<Scriptable>> = HashMap()
}
