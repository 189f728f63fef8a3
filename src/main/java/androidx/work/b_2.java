/*
 * Bundles worker settings: two executors made by ViewBindings.createExecutor, false for a and true
 * for c, a shared dispatcher, preset l values, a handle, and the worker factory passed in.
 */
package androidx.work;

import java.util.concurrent.ExecutorService;

import app.db.adapter.ViewBindings;
import kotlinx.coroutines.s0_2;
import scheduling.SchedulerDispatcher;
import support.SchedulerHandle;

public final class b_2 {
    public final ExecutorService a = ViewBindings.createExecutor(false);
    public final SchedulerDispatcher b = s0_2.a;
    public final int j_2;
    public final int h;
    public final int i;
    public final ExecutorService c = ViewBindings.createExecutor(true);
    public final boolean k;
    public final l d = new l();
    public final l e = l.a;
    public final l f = l.d;
    public final SchedulerHandle g = new SchedulerHandle(5);
    public final l l_2;

    public b_2(l workerFactory) {
        // Only l_2 comes from the caller; h is Integer.MAX_VALUE, j_2 is 20, i is 8 and k is true
        // for every instance.
        this.h = Integer.MAX_VALUE;
        this.j_2 = 20;
        this.i = 8;
        this.k = true;
        this.l_2 = workerFactory;
    }
}
