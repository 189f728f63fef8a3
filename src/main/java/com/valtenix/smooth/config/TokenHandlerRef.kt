/*
 * Handles a fetched push token: logs its first eight characters, stores it on PushHelper and
 * reports it.
 */
package com.valtenix.smooth.config

import logging.LogManager

class TokenHandlerRef(
    private val receiver: PushHelper
) : (String) -> Unit {
    override fun invoke(p1: String) {
        LogManager.tag("Push").d("token=${p1.take(8)}...")
        PushHelper.pushToken = p1
        receiver.logPushEventNoExtras("token", "fetched")
        receiver.reportPushToken()
    }
}
