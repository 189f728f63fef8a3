/*
 * Routes ConnectivityManager network callbacks to one of several targets chosen by kind, casting
 * target to the type that kind needs. Kind 0 forwards changes to an f_2 function, 1 keeps the
 * latest network and capabilities in an f32, 2 timestamps each event and hands a job to a q22's
 * scope, 3 updates an e5.g_2 tracker, and 4 posts a g2_2 to a handler. Any event a kind does not
 * handle falls through to the superclass, except onLost, which posts for every unhandled kind.
 */
package androidx.work.impl.constraints

import dramerex.e22
import dramerex.f22
import dramerex.f32
import dramerex.g22
import dramerex.h22
import dramerex.i22
import dramerex.j22
import dramerex.mu0
import dramerex.q22
import dramerex.yi3

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.os.SystemClock

import androidx.work.impl.v_2

import app.async.g2_2

import kotlinx.coroutines.j0_2

class e_2(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : ConnectivityManager.NetworkCallback() {
    /**
     * The single-argument form fixes kind to DEFAULT_KIND, 0, so the f_2 receives
     * capability-change and loss events, while onAvailable and onBlockedStatusChanged go to the
     * superclass.
     */
    constructor(networkStateTracker: f_2) : this(networkStateTracker, DEFAULT_KIND)

    override fun onAvailable(network: Network) {
        when (kind) {
            2 -> {
                val dispatcher = target as q22
                // One elapsed-realtime reading, converted by v_2.P in milliseconds, goes into both
                // the e22 event and the f22 job, so both carry the same timestamp.
                val currentTime = v_2.P(SystemClock.elapsedRealtime(), kl.d_2.MILLISECONDS)
                mu0.a(e22(currentTime, network))
                val scope = dispatcher.b_4
                val job = f22(dispatcher, currentTime, network, null)
                val emptyCoroutineContext = fi.k_2.INSTANCE
                j0_2.z(scope, emptyCoroutineContext, null, yi3(job, null), 2)
            }
            4 -> {
                // The g2_2 is handed to post on p7.m_2.f() instead of being run here; true marks
                // availability, and onLost posts false.
                p7.m_2.f().post(g2_2(this, true))
            }
            else -> super.onAvailable(network)
        }
    }

    override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
        when (kind) {
            3 -> {
                val tracker = target as e5.g_2
                // Only the active network matters; blocked-status changes on any other network are
                // ignored.
                if (network == tracker.f.getActiveNetwork()) {
                    androidx.work.l.b()
                    val cached = tracker.e
                    // Uses the cached state e when it is set, else recomputes it with a(); its
                    // four other flags are copied unchanged into the new state.
                    val networkState = (cached ?: tracker.a()) as i_2
                    // Comparing and storing under lock g keeps two callbacks from both seeing a
                    // change; returning inside the block releases the lock and emits nothing when
                    // the flag is unchanged, so two blocked=true calls yield one update.
                    synchronized(tracker.g) {
                        if (tracker.h == blocked) {
                            return
                        }
                        tracker.h = blocked
                    }
                    tracker.b(i_2(networkState.a, networkState.b, networkState.c, networkState.d, blocked))
                }
            }
            else -> super.onBlockedStatusChanged(network, blocked)
        }
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        when (kind) {
            0 -> {
                androidx.work.l.b()
                (target as f_2).invoke(a_2.a)
            }
            1 -> {
                val monitor = target as f32
                // Network and capabilities are written together under the monitor's lock, so a
                // reader synchronizing on it sees a matching pair.
                synchronized(monitor) {
                    monitor.d = network
                    monitor.c = networkCapabilities
                }
            }
            2 -> {
                val dispatcher = target as q22
                val currentTime = v_2.P(SystemClock.elapsedRealtime(), kl.d_2.MILLISECONDS)
                mu0.a(g22(currentTime, network, networkCapabilities))
                val scope = dispatcher.b_4
                val job = h22(dispatcher, currentTime, network, networkCapabilities, null)
                val emptyCoroutineContext = fi.k_2.INSTANCE
                j0_2.z(scope, emptyCoroutineContext, null, yi3(job, null), 2)
            }
            3 -> {
                androidx.work.l.b()
                networkCapabilities.toString()
                val tracker = target as e5.g_2
                // From API 28 the state is derived from the delivered capabilities; below that it
                // is read again through tracker.f. Both paths pass h, so the last blocked flag
                // survives capability changes.
                tracker.b(
                    if (Build.VERSION.SDK_INT >= 28) e5.h_2.b(networkCapabilities, tracker.h)
                    else e5.h_2.a(tracker.f, tracker.h)
                )
            }
            else -> super.onCapabilitiesChanged(network, networkCapabilities)
        }
    }

    override fun onLost(network: Network) {
        when (kind) {
            0 -> {
                androidx.work.l.b()
                (target as f_2).invoke(b_2(7))
            }
            1 -> {
                val monitor = target as f32
                synchronized(monitor) {
                    // Clears only when the lost network is the stored one; losing any other
                    // network leaves the pair intact.
                    if (network == monitor.d) {
                        monitor.d = null
                        monitor.c = null
                    }
                }
            }
            2 -> {
                val dispatcher = target as q22
                val currentTime = v_2.P(SystemClock.elapsedRealtime(), kl.d_2.MILLISECONDS)
                mu0.a(i22(currentTime, network))
                val job = j22(dispatcher, currentTime, null)
                val emptyCoroutineContext = fi.k_2.INSTANCE
                val scope = dispatcher.b_4
                j0_2.z(scope, emptyCoroutineContext, null, yi3(job, null), 2)
            }
            // Loss resets the tracker to a state with all five flags false.
            3 -> {
                androidx.work.l.b()
                (target as e5.g_2).b(i_2(false, false, false, false, false))
            }
            else -> {
                // Kind 4 and every other kind not handled above post a g2_2 with false.
                p7.m_2.f().post(g2_2(this, false))
            }
        }
    }

    companion object {
        const val DEFAULT_KIND = 0
    }
}
