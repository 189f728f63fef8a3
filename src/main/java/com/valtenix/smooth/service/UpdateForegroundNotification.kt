/*
 * Rebuilds the notification and reposts it under the same id, 102. Exceptions are only logged.
 */
package com.valtenix.smooth.service

import logging.LogManager

private suspend fun BookPlayService.updateForegroundNotification() {
    try {
        val notification = buildNotification()
        notificationManager.notify(102, notification.build())
    } catch (e: Exception) {
        LogManager.error(e, "创建音频播放通知出错," + e.localizedMessage)
    }
}
