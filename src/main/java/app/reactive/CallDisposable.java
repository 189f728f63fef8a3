/*
 * Disposable tied to one call: dispose marks itself disposed, then cancels that call; the volatile
 * flag lets other threads see disposal.
 */
package app.reactive;

import disposables.Disposable;

public final class CallDisposable implements Disposable {
    public final retrofit2.c_2 call;
    public volatile boolean disposed;

    public CallDisposable(retrofit2.c_2 call) {
        this.call = call;
    }

    @Override
    public final void dispose() {
        disposed = true;
        call.cancel();
    }

    @Override
    public final boolean isDisposed() {
        return disposed;
    }
}
