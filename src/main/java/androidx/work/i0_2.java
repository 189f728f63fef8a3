/*
 * Function0 that wraps a Worker. Kind 0 returns the worker's c() result; any other kind throws an
 * IllegalStateException saying expedited requests need getForegroundInfo().
 */
package androidx.work;

import app.function.Function0;

public final class i0_2 implements Function0 {
    // Selects which supplier body runs.
    public final int a;
    public final Worker b;

    public i0_2(Worker worker, int kind) {
        this.a = kind;
        this.b = worker;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return this.b.c();
            default:
                this.b.getClass();
                throw new IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for `getForegroundInfo()`");
        }
    }
}
