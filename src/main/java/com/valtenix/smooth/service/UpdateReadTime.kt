/*
 * Adds the time since lastTickTime to readTime, restarts the tick and saves the record.
 */
package com.valtenix.smooth.service

import com.valtenix.smooth.room.appDb

private suspend fun BookPlayService.updateReadTime() {
    readRecord.readTime += System.currentTimeMillis() - lastTickTime
    lastTickTime = System.currentTimeMillis()
    appDb.readRecordDao().update(readRecord)
}
