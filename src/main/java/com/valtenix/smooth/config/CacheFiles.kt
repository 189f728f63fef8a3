package com.valtenix.smooth.config

import app.provider.ProviderFactory
import com.valtenix.smooth.room.entities.BookInfo
import appcontext.AppContext
import delegate.LazyValue
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import app.util.CommonUtils

object CacheFiles {
    val bookCatalogMap by LazyValue {
        ConcurrentHashMap<Book, SmoothCatalog>()
    }
    /**
     * One GlobalQueue per book source, in bookSrcSequence order, each built with downloadNum.
     */
    val bookChapterQueues by LazyValue {
        ProviderFactory.bookSrcSequence.map {
            it to GlobalQueue(downloadNum)
        }
    }
    val bookContentMap by LazyValue {
        ConcurrentHashMap<Book, SmoothBook>()
    }

    // Root directory holding the book caches
    val bookCacheRoot: File =
        CommonUtils.getStorageDir(AppContext.get())

    /**
     * Copy-on-write set: reads need no locking, and every write copies the whole set.
     */
    val cachingBooks = CopyOnWriteArraySet<String>()
    val bookChapterListMap by LazyValue {
        ConcurrentHashMap<String, List<String>>()
    }
    val bookChapterIndexMap by LazyValue {
        ConcurrentHashMap<String, Int>()
    }
    val bookDownloadStateMap by LazyValue {
        ConcurrentHashMap<String, Boolean>()
    }

    /**
     * Names of entries in this book's cache folder, creating the folder if absent; local TXT books
     * always give an empty list.
     */
    fun listBookCacheFiles(bookInfo: BookInfo): ArrayList<String> =
        ArrayList<String>()
            .apply {
                if (!bookInfo.isLocalTxt) Stringify.buildPath(
                    CommonUtils.getStorageDir(AppContext.get()),
                    "book_cache",
                    bookInfo.folderName
                ).run {
                    File(this).apply {
                        if (!exists()) mkdirs()
                    }.list()?.apply { addAll(this) }
                }
            }
}
