package com.valtenix.smooth.config

import app.database.migration.AppContainer
import com.valtenix.smooth.utils.FileDeleter
import java.io.File

object BookCacheCleaner {
    /**
     * Deletes each book_cache entry whose name matches no stored book's folderName; does nothing
     * if the directory is missing.
     */
    suspend fun run() {
        val bookList = ArrayList<String>().apply {
            AppContainer.get().database().allBooks().forEach {
                add(it.folderName)
            }
        }
        File(CacheFiles.bookCacheRoot, "book_cache").listFiles()
            ?.forEach {
                if (!bookList.contains(it.name)) FileDeleter.delete(it.absolutePath)
            }
    }
}
