/*
 * Works through the shared queuedUrls set in a loop: under the view model's lock it takes the
 * first url, marks it running, posts it on "upBookToc" and starts book_toc_refresh on dispatcher,
 * while callbacks release or requeue the url later.
 */
package com.valtenix.smooth.ui

import com.jeremyliao.liveeventbus.LiveEventBus
import com.valtenix.smooth.room.appDb
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import logging.LogManager

/** Drains the queued book urls, refreshing at most threadCount books at a time. */
internal suspend fun BookShelfViewModel.bookTocQueue(scope: CoroutineScope) {
        while (scope.isActive) {
            when {
                queuedUrls.isEmpty() -> {
                    // Once the queue is empty, refreshJob is cancelled and cleared, but the loop
                    // keeps polling while scope stays active.
                    refreshJob?.cancel()
                    refreshJob = null
                }
                // With threadCount 3 and two urls running, one more url starts this pass; at three
                // running the else branch waits 500 ms.
                runningUrls.size < threadCount -> {
                    synchronized(this) {
                        val url = queuedUrls.firstOrNull() ?: return@synchronized
                        // A url that is already refreshing is dropped from the queue instead of
                        // being started twice.
                        if (url in runningUrls) {
                            queuedUrls.remove(url)
                            return@synchronized
                        }
                        // A url with no book row is removed, so it cannot stay at the head of the
                        // queue.
                        val bookInfo = appDb.bookDao().getBook(url) ?: run {
                            queuedUrls.remove(url)
                            return@synchronized
                        }
                        queuedUrls.remove(bookInfo.bookUrl)
                        runningUrls.add(bookInfo.bookUrl)
                        LiveEventBus.get<String>("upBookToc").post(bookInfo.bookUrl)
                        runInContext(context = dispatcher) {
                            book_toc_refresh(bookInfo)
                        }.onError(dispatcher) { e ->
                            LogManager.log("${bookInfo.bookUrl}: $e")
                        }.onCancel(dispatcher) {
                            // A cancelled refresh puts its url back in the queue, under the same
                            // lock the loop uses to take urls out.
                            synchronized(this@bookTocQueue) { queuedUrls.add(bookInfo.bookUrl) }
                        }.onFinally(dispatcher) {
                            // Removing the url here frees a slot that the next pass of the loop
                            // can fill.
                            runningUrls.remove(bookInfo.bookUrl)
                        }
                    }
                }
                else -> delay(500)
            }
        }
    }
