/*
 * Holds the book cache root, lists a book's cached files, and keeps concurrent in-memory maps of
 * per-book cache state.
 */
package com.valtenix.smooth.config

import com.valtenix.smooth.room.entities.BookInfo
import appcontext.AppContext
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import app.util.CommonUtils.storageDir

object CacheFiles {
    // Root directory holding the book caches
    val bookCacheRoot: File =
        AppContext.get().storageDir

    val cachingBooks = CopyOnWriteArraySet<String>()
    /**
     * Each map is created on first access and can be shared across threads.
     */
    val bookChapterListMap by lazy {
        ConcurrentHashMap<String, List<String>>()
    }
    val bookChapterIndexMap by lazy {
        ConcurrentHashMap<String, Int>()
    }
    val bookDownloadStateMap by lazy {
        ConcurrentHashMap<String, Boolean>()
    }

    /**
     * Returns the file names in root/book_cache/<folderName>, creating that directory first if it
     * is absent. Local text books, or a directory that cannot be listed, give an empty list.
     */
    fun listBookCacheFiles(bookInfo: BookInfo): ArrayList<String> =
        ArrayList<String>()
            .apply {
                if (!bookInfo.isLocalTxt) listOf(bookCacheRoot.path, "book_cache", bookInfo.folderName)
                    .joinToString(File.separator).run {
                    File(this).apply {
                        if (!exists()) mkdirs()
                    }.list()?.apply { addAll(this) }
                }
            }
}
