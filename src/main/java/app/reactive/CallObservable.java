/*
 * Turns a call into a one-response stream: the kind-2 instance runs the call synchronously on
 * subscribe and emits the response and then completion, while kinds 0 and 1 wrap another
 * CallObservable and adapt its events for the downstream observer. Disposal through CallDisposable
 * is checked between the steps.
 */
package app.reactive;

import androidx.media3.common.o_2;

import app.adapter.WrapperAdapter;

import errors.Errors;

import rx.Stream;
import rx.StreamObserver;

import retrofit2.r0_2;
import retrofit2.y_2;

public final class CallObservable extends Stream {
    public final int kind;
    public final Object source;

    public CallObservable(Object source, int kind) {
        super();
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void subscribeActual(StreamObserver observer) {
        // Kind 2 executes a clone of the call; kinds 0 and 1 subscribe to the wrapped stream through an adapting observer.
        switch (kind) {
            // For kinds 0 and 1 the source must be a CallObservable, or the cast throws
            // ClassCastException.
            case 0:
                o_2 payload = new o_2(observer, 5);
                ((CallObservable) source).subscribe(payload);
                return;
            case 1:
                WrapperAdapter wrapper = new WrapperAdapter(observer);
                ((CallObservable) source).subscribe(wrapper);
                return;
            // Any kind other than 0 and 1 lands here, and source must then be a y_2.
            default:
                y_2 call = (y_2) source;
                retrofit2.c_2 clonedCall = call.M_2();
                CallDisposable disposable = new CallDisposable(clonedCall);
                // onSubscribe runs before the call executes, so an observer that disposes inside
                // it stops the call from ever running.
                observer.onSubscribe(disposable);
                if (disposable.isDisposed()) {
                    return;
                }

                boolean observerHasTerminal = false;
                try {
                    r0_2 response = ((y_2) clonedCall).b();
                    if (!disposable.isDisposed()) {
                        observer.onNext(response);
                    }
                    if (!disposable.isDisposed()) {
                        // The flag is set before onComplete, so an exception thrown from
                        // onComplete goes to Errors.report rather than causing a second terminal
                        // event through onError.
                        observerHasTerminal = true;
                        observer.onComplete();
                    }
                } catch (Throwable throwable) {
                    Errors.throwIfFatal(throwable);
                    if (observerHasTerminal) {
                        Errors.report(throwable);
                    } else if (!disposable.isDisposed()) {
                        try {
                            observer.onError(throwable);
                        } catch (Throwable inner) {
                            Errors.throwIfFatal(inner);
                            // If onError itself throws, both throwables are combined in a_2 and
                            // reported.
                            Errors.report(new io.reactivex.exceptions.a_2(throwable, inner));
                        }
                    }
                }
        }
    }
}
