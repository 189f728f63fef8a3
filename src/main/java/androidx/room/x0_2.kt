/*
 * Serializes tasks onto a backing executor: execute() queues a wrapped task and starts it only
 * when none is in flight, and a() moves the next queued task into c and hands it to the backing
 * executor.
 */
package androidx.room

import java.util.ArrayDeque
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

/** Runs submitted tasks one after another on [e]. */
class x0_2 : Executor {
    @JvmField var c: Runnable? = null
    @JvmField val a: Int
    @JvmField val e: Executor
    @JvmField val b: ArrayDeque<Runnable>
    @JvmField val d: Any

    constructor(e: Executor) {
        a = 0
        this.e = e
        b = ArrayDeque()
        d = Any()
    }

    /**
     * Passing an ExecutorService selects this constructor as the more specific overload, giving
     * mode 1.
     */
    constructor(e: ExecutorService) {
        a = 1
        this.e = e
        b = ArrayDeque()
        d = Any()
    }

    fun a() {
        when (a) {
            0 -> synchronized(d) {
                val next = b.poll()
                c = next
                if (next != null) {
                    e.execute(next)
                }
            }
            else -> {
                val next = b.poll()
                c = next
                if (next != null) {
                    (e as ExecutorService).execute(next)
                }
            }
        }
    }

    override fun execute(command: Runnable) {
        when (a) {
            0 -> synchronized(d) {
                b.offer(a5.r_2(3, command, this))
                // For example, on an idle instance execute(r1) queues and starts r1; an immediate
                // execute(r2) only queues, because c still holds r1's wrapper.
                if (c == null) {
                    a()
                }
            }
            else -> synchronized(d) {
                b.add(com.google.common.util.concurrent.t0_2(1, this, command))
                if (c == null) {
                    a()
                }
            }
        }
    }
}
