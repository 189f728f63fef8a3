/*
 * Obtains Rhino's VMBridge singleton and its thread-local context holder by reflection, each
 * resolved lazily on first access.
 */
package com.raldabex.rhino

import org.mozilla.javascript.VMBridge

internal object VMBridgeReflect {
    val instance by lazy { reflectVMBridgeInstance() }

    @Suppress("UNCHECKED_CAST")
    val contextLocal by lazy { reflectContextLocal() }

    private fun reflectVMBridgeInstance(): VMBridge {
        val field = VMBridge::class.java.getDeclaredField("instance")
        field.isAccessible = true
        return field[null] as VMBridge
    }


    @Suppress("UNCHECKED_CAST")
    private fun reflectContextLocal(): ThreadLocal<Any> {
        // Touching instance here resolves it first; the field is looked up on the singleton's
        // runtime class and read as a static field.
        val field = instance.javaClass.getDeclaredField("contextLocal")
        field.isAccessible = true
        return field[null] as ThreadLocal<Any>
    }
}
