package com.valtenix.smooth.service

import applog.LogManager
import com.valtenix.smooth.service.BookPlayService

private suspend fun BookPlayService.startForegroundNotification() {
    try {
        val notification = buildNotification()
        startForeground(102, notification.build())
    } catch (e: Exception) {
        LogManager.logger.log("创建音频播放通知出错," + e.localizedMessage, e, true)
        // If the notification cannot be built or shown, the service stops itself.
        stopSelf()
    }
}
