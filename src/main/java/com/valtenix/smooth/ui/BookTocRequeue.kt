/*
 * Moves a url from the running set back to the tail of the queue under the lock. It starts no
 * worker itself.
 */
package com.valtenix.smooth.ui

import com.valtenix.smooth.room.entities.BookInfo

suspend fun BookShelfViewModel.BookTocRequeue(book: BookInfo) {
    val bookUrl = book.bookUrl
    synchronized(this) {
        runningUrls.remove(bookUrl)
        queuedUrls.add(bookUrl)
    }
}
