/*
 * Passes the given books unchanged to enqueueBooks for queuing.
 */
package com.valtenix.smooth.ui

import com.valtenix.smooth.room.entities.BookInfo

internal suspend fun BookShelfViewModel.updateBooks(books: List<BookInfo>) {
        enqueueBooks(books)
    }
