/*
 * Deletes each entry in the book_cache directory whose name matches no stored book's folder name.
 * A missing directory deletes nothing.
 */
package com.valtenix.smooth.config

import com.valtenix.smooth.room.appDb
import java.io.File

object BookCacheCleaner {
    suspend fun run() {
        val bookList = ArrayList<String>().apply {
            appDb.bookDao().getAll().forEach {
                add(it.folderName)
            }
        }
        File(CacheFiles.bookCacheRoot, "book_cache").listFiles()
            ?.forEach {
                if (!bookList.contains(it.name)) it.deleteRecursively()
            }
    }
}
