package com.valtenix.smooth.ui.detail

import com.valtenix.smooth.room.appDb

/**
 * Inserts the loaded chapters into the database.
 */
suspend fun BookDetailViewModel.saveChapters() {
    // A null chapter list writes nothing.
    chapters.value?.let { appDb.chapterDao().insertChapters(*it.toTypedArray()) }
}
