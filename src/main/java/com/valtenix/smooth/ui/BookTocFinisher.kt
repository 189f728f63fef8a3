/*
 * Under the view model's lock, removes the url from both the queue and the running set, then posts
 * it on the upBookToc event.
 */
package com.valtenix.smooth.ui

import com.valtenix.smooth.room.entities.BookInfo
import com.jeremyliao.liveeventbus.LiveEventBus

suspend fun BookShelfViewModel.BookTocFinisher(book: BookInfo) {
    val bookUrl = book.bookUrl
    synchronized(this) {
        queuedUrls.remove(bookUrl)
        runningUrls.remove(bookUrl)
        LiveEventBus.get<String>("upBookToc").post(bookUrl)
    }
}
