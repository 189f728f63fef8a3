package com.valtenix.smooth.ui.detail

import app.database.migration.AppContainer

/**
 * Inserts the loaded chapters into the database.
 */
suspend fun BookDetailViewModel.saveChapters() {
    // A null chapter list writes nothing.
    chapters.value?.let { AppContainer.getDatabase().bookDao().insertChapters(*it.toTypedArray()) }
}
