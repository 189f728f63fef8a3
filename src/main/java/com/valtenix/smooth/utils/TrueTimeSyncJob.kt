/*
 * Keeps retrying NTP sync until TrustedTime is trusted, polling each attempt once a second for up
 * to 30 seconds and moving to the next server in the list on timeout.
 */
package com.valtenix.smooth.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import logging.LogManager

suspend fun CoroutineScope.runTrueTimeSync() {
    var serverIndex = 0
    var backoffIndex = 0
    while (true) {
        val job = runCatching {
            TrustedTime.trueTime.sync()
        }.onFailure {
            LogManager.tag("TrustedTime")
            LogManager.error(it, "ntp sync start failed")
        }.getOrNull()
        val trusted = withTimeoutOrNull(30_000L) {
            while (!TrustedTime.isTrusted()) {
                delay(1000)
            }
            true
        } == true
        if (trusted) break

        job?.cancel()
        // With three servers the index runs 1, 2, 0, so the backoff below applies once per full
        // pass.
        serverIndex = (serverIndex + 1) % TrustedTime.ntpServers.size
        TrustedTime.trueTime = TrustedTime.createTrueTime(TrustedTime.ntpServers[serverIndex])
        if (serverIndex == 0) {
            // Delays grow 10 s, 30 s, 60 s, 120 s, 300 s, then stay at 300 s.
            val backoffMs = TrustedTime.retryDelays.getOrElse(backoffIndex) { TrustedTime.retryDelays.last() }
            delay(backoffMs)
            backoffIndex++
        }
    }
}
