/*
 * Connects a tracker object to a bound service: construction pulls a coroutine scope from the
 * tracker and builds an observer, a callback and a service connection around this instance, and
 * a() performs the bind and observer registration once.
 */
package androidx.room

import android.content.Context
import android.content.Intent
import java.util.concurrent.atomic.AtomicBoolean

class u_2(
    context: Context,
    @JvmField val a: String,
    @JvmField val b: n_2,
) {
    @JvmField var f: Int = 0
    @JvmField var g: i_2? = null
    @JvmField val c: Context = context.applicationContext
    @JvmField val d: kotlinx.coroutines.f0_2
    @JvmField val e: AtomicBoolean
    @JvmField val h: kotlinx.coroutines.flow.b1_2
    @JvmField val i: pe.s0_2
    @JvmField val j: s_2
    @JvmField val k: t_2

    init {
        val scope = b.a.a
        if (scope == null) {
            // Construction fails fast if the tracker's scope has not been set yet, so this object
            // must be created after it.
            throw UninitializedPropertyAccessException("lateinit property coroutineScope has not been initialized")
        }
        d = scope
        e = AtomicBoolean(true)
        h = kotlinx.coroutines.flow.l.a(0, kotlinx.coroutines.channels.a_2.SUSPEND)
        i = pe.s0_2(11, this, b.b)
        j = s_2(this)
        k = t_2(this, 0)
    }

    /** Binds to the service once and registers [i] with the tracker if it was not yet known. */
    fun a(serviceIntent: Intent) {
        // e starts true, so only the first call binds and registers; every later call does
        // nothing.
        if (e.compareAndSet(true, false)) {
            c.bindService(serviceIntent, k, 1)
            val tracker = b
            val observer = i
            val tables = observer.b as Array<String>
            val registry = tracker.c
            val (names, ids) = registry.g(tables)
            val wrapper = b0_2(observer, ids, names)
            val lock = tracker.e
            lock.lock()
            val observers = tracker.d
            val previous = try {
                if (observers.containsKey(observer)) {
                    observers.getValue(observer)
                } else {
                    observers.put(observer, wrapper)
                }
            } finally {
                lock.unlock()
            }
            // A null previous means this observer was newly inserted, so only then are its ids
            // passed on.
            if (previous == null) {
                registry.h.j(ids)
                return
            }
        }
    }
}
