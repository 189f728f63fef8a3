/*
 * Completer callback that takes the stored factory, tag, supplier and lifecycle owner, builds an
 * e0_2 task with the completer, and runs it on the stored executor.
 */
package androidx.work;

import androidx.room.x0_2;
import app.function.Function0;
import core.EmptyResult;

public final class d0_2 implements androidx.concurrent.futures.k_2 {
    public final x0_2 a;
    public final l b;
    public final String c;
    public final Function0 d;
    public final androidx.lifecycle.b0_2 e;

    public d0_2(x0_2 executor, l workerFactory, String tag, Function0 supplier, androidx.lifecycle.b0_2 lifecycleOwner) {
        this.a = executor;
        this.b = workerFactory;
        this.c = tag;
        this.d = supplier;
        this.e = lifecycleOwner;
    }

    @Override
    public final Object d(androidx.concurrent.futures.i_2 completer) {
        e0_2 task = new e0_2(this.b, this.c, this.d, this.e, completer, 0);
        this.a.execute(task);
        return EmptyResult.INSTANCE;
    }
}
