package com.valtenix.smooth.config

class EventLoggerRef(
    private val receiver: PushHelper
) : (String, String, Map<String, String>) -> Unit {
    /**
     * Passes event, status and extras unchanged to the receiver's logPushEvent.
     */
    override fun invoke(
        p1: String,
        p2: String,
        p3: Map<String, String>
    ) {
        receiver.logPushEvent(p1, p2, p3)
    }
}
