package com.valtenix.smooth.ui.play

import com.valtenix.smooth.config.PushHelper
import com.valtenix.smooth.model.PlayManage
import app.database.migration.AppContainer

/**
 * Does nothing when no book is playing; saves before unsubscribing.
 */
private suspend fun saveCurrentBook() {
    PlayManage.bookInfo?.let {
        AppContainer.database().bookDao().save(it)
        PushHelper.unsubscribeBook(it)
    }
}
