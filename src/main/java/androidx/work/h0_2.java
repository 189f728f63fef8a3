/*
 * Enqueues one work request: it wraps the request in a list and runs an m_2 operation with the
 * KEEP policy on this instance.
 */
package androidx.work;

import java.util.List;

public abstract class h0_2 {
    public final void a(a0_2 workRequest) {
        List list = com.bumptech.glide.c_2.E(workRequest);
        // The cast means this only works when the instance is a t_2; anything else throws
        // ClassCastException.
        androidx.work.impl.t_2 target = (androidx.work.impl.t_2) this;
        if (list.isEmpty()) {
            throw new IllegalArgumentException("enqueue needs at least one WorkRequest.");
        }
        new androidx.work.impl.m_2(target, null, n_2.KEEP, list).W();
    }
}
