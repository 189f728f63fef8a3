/*
 * Contract for an ad session: implementers supply a config and a suspending loadAd that may throw
 * iu0, while the other members have no-op defaults.
 */
package app.core

import dramerex.iu0
import dramerex.tx0
import dramerex.yv0

interface AdSession {
    val config: yv0

    val tag: String?
        get() = null

    fun isReady(): Boolean = false

    @Throws(iu0::class)
    suspend fun loadAd(
        request: tx0,
        params: Map<*, *>,
    ): Any?

    fun asSelf(): AdSession = this

    fun onAdKeySet(adKey: String) {}
}
