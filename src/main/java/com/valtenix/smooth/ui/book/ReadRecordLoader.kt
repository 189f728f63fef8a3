/*
 * Streams every read record from the database into the fragment's adapter and replaces the list on
 * each emission. buffer(-1) is Channel.CONFLATED, so a slow collector skips straight to the newest
 * list, and load suspends for as long as the flow stays open.
 */
package com.valtenix.smooth.ui.book

import com.valtenix.smooth.room.appDb
import kotlinx.coroutines.flow.buffer

class ReadRecordLoader(
    private val fragment: RecordFragment,
) {
    suspend fun load() {
        appDb.readRecordDao()
            .flowAll()
            .buffer(-1)
            .collect { fragment.adapter.setList(it) }
    }
}
