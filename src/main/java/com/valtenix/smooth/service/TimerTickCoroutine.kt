/*
 * Runs a minute-by-minute countdown while its coroutine stays active. Each minute that playback is
 * not paused and the shared count is not negative, it subtracts one and stops playback when the
 * count reaches zero. Every tick then publishes the count and notifies the state change.
 */
package com.valtenix.smooth.service

import com.valtenix.smooth.model.PlayManage
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun BookPlayService.timerTick() {
    while (currentCoroutineContext().isActive) {
        delay(60_000L)
        if (!BookPlayService.paused && BookPlayService.timerMinutes >= 0) {
            BookPlayService.timerMinutes--
            if (BookPlayService.timerMinutes == 0) {
                PlayManage.stop(this)
            }
        }
        LiveEventBus.get<Int>("ttsDs").post(BookPlayService.timerMinutes)
        notifyStateChanged()
    }
}
