/*
 * Shared do-nothing item callback, recognized by identity in RxSubscribers.
 */
package app.rx

object NoOpConsumer: Function1<Any,Unit> {
    override fun invoke(p1: Any) {
    }
}
