/*
 * Shared do-nothing error callback, recognized by identity in RxSubscribers.
 */
package app.rx

object NoOpErrorConsumer: Function1<Throwable,Unit> {
    override fun invoke(p1: Throwable) {
    }
}
