/*
 * Shared do-nothing completion callback, recognized by identity in RxSubscribers.
 */
package app.rx

object NoOpAction: Function0<Unit> {
    override fun invoke() {
    }
}
