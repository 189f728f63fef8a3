/*
 * Adapts a y_2 call into a stream chain that h builds from the constructor flags, and f reports
 * responseType. The flags are checked in a fixed order, so when several are true only the first
 * one counts: buffer before drop, then latest, empty, never and error.
 */
package app.reactive;

import java.lang.reflect.Type;

import rx.OverflowStrategy;
import rx.Scheduler;
import rx.Stream;

import retrofit2.y_2;

public final class RxCallAdapter implements retrofit2.e_2 {
    public final Type responseType;
    public final Scheduler scheduler;
    public final boolean buffer;
    public final boolean drop;
    public final boolean latest;
    public final boolean empty;
    public final boolean never;
    public final boolean error;

    public RxCallAdapter(Type responseType, Scheduler scheduler,
                  boolean buffer, boolean drop, boolean latest, boolean empty, boolean never, boolean error) {
        this.responseType = responseType;
        this.scheduler = scheduler;
        this.buffer = buffer;
        this.drop = drop;
        this.latest = latest;
        this.empty = empty;
        this.never = never;
        this.error = error;
    }

    @Override
    public final Type f() {
        return responseType;
    }

    @Override
    public final Object h(y_2 call) {
        // Each subscription to this kind-2 stream executes its own call obtained from M_2, so
        // every subscriber triggers its own request.
        Stream responseObservable = new CallObservable(call, 2);
        if (buffer) {
            responseObservable = new CallObservable(responseObservable, 1);
        } else if (drop) {
            responseObservable = new CallObservable(responseObservable, 0);
        }

        // A null scheduler leaves the stream without the e_2 wrapper.
        if (scheduler != null) {
            responseObservable = new io.reactivex.internal.operators.observable.e_2(responseObservable, scheduler);
        }

        // latest returns a Flowable with OverflowStrategy.LATEST at once, so empty, never and
        // error are ignored whenever it is set.
        if (latest) {
            return responseObservable.toFlowable(OverflowStrategy.LATEST);
        }
        // These operators wrap responseObservable as well, so subscribing to them runs the call.
        if (empty) {
            return new io.reactivex.internal.operators.observable.c_2(responseObservable);
        }
        if (never) {
            return new io.reactivex.internal.operators.observable.b_2(responseObservable);
        }
        if (error) {
            return new io.reactivex.internal.operators.observable.a_2(responseObservable);
        }
        return responseObservable;
    }
}
