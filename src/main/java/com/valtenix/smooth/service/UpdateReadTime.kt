package com.valtenix.smooth.service

import app.database.migration.AppContainer

private suspend fun BookPlayService.updateReadTime() {
    readRecord.readTime += System.currentTimeMillis() - lastTickTime
    // Reset after adding so each interval is counted only once.
    lastTickTime = System.currentTimeMillis()
    AppContainer.instance().readRecordDao().update(readRecord)
}
