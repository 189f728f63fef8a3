/*
 * Adds the book's cached file names to the adapter's localFileNames on the calling dispatcher,
 * then redraws every row.
 */
package com.valtenix.smooth.ui.detail

import com.valtenix.smooth.config.CacheFiles
import com.valtenix.smooth.room.entities.BookInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChapterListFragment.loadChapters(book: BookInfo) {
        val localFileNames = adapter.localFileNames
        // 加载本地缓存
        localFileNames.addAll(
            CacheFiles.listBookCacheFiles(book)
        )

        // Row refresh touches views, so it is switched onto the main thread.
        withContext(Dispatchers.Main) {
            refreshChapterList()
        }

    }
