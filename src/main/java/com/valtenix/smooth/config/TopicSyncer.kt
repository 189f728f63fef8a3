/*
 * Subscribes or unsubscribes every platform book in the database to its push topic, as the flag
 * says, after logging their count. Other books are left untouched.
 */
package com.valtenix.smooth.config

import com.valtenix.smooth.room.appDb
import logging.LogManager

class TopicSyncer(private val enabled: Boolean) {
    suspend fun run() {
        // A failed database read is swallowed: nothing is logged and no topic changes.
        runCatching { appDb.bookDao().getAll() }
            .onSuccess { books ->
                val shelfBooks = books.filter { it.isPlatformBook }
                LogManager.tag("Push").d("sync ${shelfBooks.size} shelf book topics, enabled=$enabled")
                PushHelper.logPushEvent(
                    "subscribe",
                    "sync",
                    mapOf(
                        "count" to shelfBooks.size.toString(),
                        "enabled" to enabled.toString(),
                    )
                )
                shelfBooks.forEach { if (enabled) PushHelper.subscribeBook(it) else PushHelper.unsubscribeBook(it) }
            }
    }
}
