package com.valtenix.smooth.config

class EventLoggerRef(
    private val receiver: PushHelper
) : (String, String, Map<String, String>) -> Unit {
    /**
     * Passes event, status and extras unchanged to the receiver's logEvent.
     */
    override fun invoke(
        p1: String,
        p2: String,
        p3: Map<String, String>
    ) {
        receiver.logEvent(p1, p2, p3)
    }
}
