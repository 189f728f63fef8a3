/*
 * Reads every book from the database and passes them to enqueueBooks.
 */
package com.valtenix.smooth.ui

import com.valtenix.smooth.room.appDb

internal suspend fun BookShelfViewModel.loadAllBooks() {
        enqueueBooks(appDb.bookDao().getAll())
    }
