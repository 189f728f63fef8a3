/*
 * Subscribes a Flowable with Kotlin function callbacks. It adapts them to RxJava's Consumer and
 * Action types and attaches a LambdaSubscriber that requests items without limit. subscribe passes
 * the three default callbacks, so it only drives the source without reacting to its events.
 */
package app.rx

import app.adapter.WrapperAdapter
import app.wrapper.MultiTypeWrapper
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.operators.flowable.FlowableInternalHelper
import io.reactivex.internal.operators.flowable.FlowableSource
import io.reactivex.internal.operators.flowable.UpstreamFlowable
import io.reactivex.internal.subscribers.LambdaSubscriber
import rxsupport.Functions

@Suppress("UNCHECKED_CAST")
object RxSubscribers {
    /**
     * These defaults are matched with ===, so only these exact instances are swapped for built-in
     * functions; an equivalent but different lambda gets wrapped.
     */
    @JvmField
    val defaultOnError: Function1<Throwable, Unit> = NoOpErrorConsumer
    @JvmField
    val defaultOnNext: Function1<Any, Unit> = NoOpConsumer
    @JvmField
    val defaultOnComplete: Function0<Unit> = NoOpAction

    @JvmStatic
    fun subscribeWith(`this`: FlowableSource<Any>, onError: Function1<Throwable, Unit>, onComplete: Function0<Unit>, onNext: Function1<Any, Unit>): LambdaSubscriber<Any> {
        // The default stubs are swapped for the shared no-op instances instead of being wrapped.
        val onNextActual = if (onNext === defaultOnNext) Functions.emptyConsumer as Consumer<Any> else WrapperAdapter(onNext)
        // Unlike the other two defaults, the default error callback is replaced by onErrorMissing
        // rather than by an empty function.
        val onErrorActual = if (onError === RxSubscribers.defaultOnError) Functions.onErrorMissing as Consumer<Throwable> else WrapperAdapter(onError)
        val onCompleteActual = if (onComplete === RxSubscribers.defaultOnComplete) Functions.emptyAction as Action else MultiTypeWrapper(onComplete)
        // RequestMax makes the subscriber request Long.MAX_VALUE when it subscribes, so the source
        // is never throttled by backpressure.
        val requestMax = FlowableInternalHelper.RequestMax.INSTANCE
        Functions.requireNonNull(requestMax, "onSubscribe is null")
        val subscriber = LambdaSubscriber(onNextActual, onErrorActual, onCompleteActual, requestMax)
        `this`.subscribe(subscriber)
        // The returned subscriber is Disposable, which lets the caller cancel the subscription.
        return subscriber
    }

    @JvmStatic
    fun subscribe(`this`: UpstreamFlowable): LambdaSubscriber<Any> {
        return subscribeWith(`this`, RxSubscribers.defaultOnError, RxSubscribers.defaultOnComplete, RxSubscribers.defaultOnNext)
    }
}
