/*
 * A Supplier that produces one value per get call from the type code fixed at construction. Codes
 * 0 to 28 each map to their own branch, and any other code returns wk3.a. Most branches construct
 * a new instance on every call, while 16 and the default read existing members, 17 returns the
 * constant 1, and 4 returns a new random UUID string.
 */
package app.core

import dramerex.a33
import dramerex.ax2
import dramerex.b41
import dramerex.bo0
import dramerex.g9_2
import dramerex.gg2
import dramerex.kh0
import dramerex.pb3
import dramerex.q61
import dramerex.uo3
import dramerex.wk3
import dramerex.ym2
import dramerex.z93
import android.os.Build
import com.google.gson.o_2
import kotlinx.coroutines.channels.Channel
import java.util.UUID

class ServiceFactory(val type: Int) : Supplier<Any?> {
    override fun get(): Any? = when (type) {
        28 -> z93()
        27 -> q61()
        26 -> pb3()
        // Each call creates a new Channel with default settings, which is a rendezvous channel
        // with no buffer.
        25 -> Channel<Any?>()
        24 -> AdLifecycleMonitor()
        23 -> AdapterStatusStore()
        22 -> AdapterRegistry()
        21 -> AdapterLoader()
        20 -> uo3()
        19 -> kh0()
        18 -> g9_2()
        17 -> 1
        16 -> bo0.a
        15 -> gg2()
        14 -> AdClickTracker()
        13 -> AdImpressionTracker()
        12 -> AdPreloadQueue()
        11 -> AdConfigStore()
        10 -> AdSignalCollector()
        9 -> o_2()
        8 -> AdTaskRunner(23, 0.toByte())
        7 -> AdEventBus()
        6 -> b41()
        5 -> ax2()
        4 -> UUID.randomUUID().toString()
        3 -> a33()
        2 -> ym2()
        1 -> AdRequestRegistry()
        // The build host string is checked with requireNonNullValue before it is returned.
        0 -> Build.HOST.also { it.requireNonNullValue() }
        else -> wk3.a
    }
}
