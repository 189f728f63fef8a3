/*
 * Runnable that, when run, reaches the scheduler through its owner's target and registry, makes
 * sure the scheduler is initialized, and posts a follow-up task built around itself rather than
 * doing the work on the calling thread.
 */
package app.async;

import app.support.Dispatcher;

import java.util.Objects;

public final class DeferredRefresh implements Runnable {
    public final Dispatcher owner;
    public final long timeoutMillis;
    public final long deadlineMillis;

    /**
     * The owner must be non-null, and run() also needs its target to be a Config whose registry is
     * a LogRegistry, or the casts fail.
     */
    public DeferredRefresh(Dispatcher downloadTask, long timeoutMillis,long deadlineMillis) {
        Objects.requireNonNull(downloadTask);
        this.owner = downloadTask;
        this.timeoutMillis = timeoutMillis;
        this.deadlineMillis = deadlineMillis;
    }

    @Override
    public final void run() {
        Scheduler scheduler = ((LogRegistry) ((Config) owner.target).registry).scheduler;
        LogRegistry.ensureInitialized(scheduler);
        androidx.appcompat.widget.t1_2 task = new androidx.appcompat.widget.t1_2(this, 7);
        scheduler.post(task);
    }
}
