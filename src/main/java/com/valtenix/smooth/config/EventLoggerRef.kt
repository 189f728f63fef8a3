package com.valtenix.smooth.config

class EventLoggerRef(
    private val receiver: PushHelper
) : (String, String, Map<String, String>) -> Unit {
    /**
     * Passes event, status and extras unchanged to the receiver's logPushEvent.
     */
    override fun invoke(
        event: String,
        status: String,
        extras: Map<String, String>
    ) {
        receiver.logPushEvent(event, status, extras)
    }
}
