/*
 * Runs fetchSignals inside a span opened by ji3.a, which use closes on every exit, after storing
 * the configuration from getSignalConfig. A pu0 result is also passed to zi3.a before it is
 * returned. Every failure is first reported to cs.b and then rethrown as one of a fixed set of
 * exception types.
 */
package app.core

import dramerex.cw0
import dramerex.du0
import dramerex.dv0
import dramerex.iu0
import dramerex.ji3
import dramerex.lw0
import dramerex.pu0
import dramerex.u73
import dramerex.wv0
import dramerex.zi3
import android.content.pm.PackageManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException

interface SignalCollector {
    /**
     * Collects signals inside a trace span and maps failures to SDK exceptions.
     */
    suspend fun collect(): CollectedSignal {
        val cs = ji3.a(wv0.CUI_NAME_SIGNAL, emptyMap(), true)
        return cs.use {
            try {
                ji3.a().e().t = u73(getSignalConfig())
                val signal = fetchSignals()
                if (signal is pu0) {
                    zi3.a(signal, false)
                }
                signal
            } catch (cause: Throwable) {
                cs.b(cause)
                // A SignalException is rethrown untouched, skipping both cs.a and the mapping
                // below.
                if (cause is SignalException) {
                    throw cause
                }
                // Cancellations and timeouts reach only cs.b, never cs.a.
                if (cause !is TimeoutCancellationException && cause !is CancellationException) {
                    cs.a(cause)
                }
                // TimeoutCancellationException extends CancellationException, so its branch must
                // stay first or timeouts would become du0. A dv0 is rethrown as is, and anything
                // else is wrapped in iu0.
                throw when (cause) {
                    is TimeoutCancellationException -> lw0(cause)
                    is CancellationException -> du0(cause)
                    is dv0 -> cause
                    else -> iu0(cause)
                }
            }
        }
    }

    fun getSignalConfig(): cw0

    /**
     * The actual collection logic, to be implemented by subclasses.
     */
    @Throws(iu0::class, PackageManager.NameNotFoundException::class)
    suspend fun fetchSignals(): CollectedSignal
}
