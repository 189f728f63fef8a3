/*
 * Builds the notification and puts the service in the foreground. On any exception it logs the
 * error and stops the service.
 */
package com.valtenix.smooth.service

import logging.LogManager
import com.valtenix.smooth.service.BookPlayService

private suspend fun BookPlayService.startForegroundNotification() {
    try {
        val notification = buildNotification()
        startForeground(102, notification.build())
    } catch (e: Exception) {
        LogManager.error(e, "创建音频播放通知出错," + e.localizedMessage)
        stopSelf()
    }
}
