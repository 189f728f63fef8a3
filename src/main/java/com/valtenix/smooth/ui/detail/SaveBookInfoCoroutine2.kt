package com.valtenix.smooth.ui.detail

import com.valtenix.smooth.room.appDb
import com.valtenix.smooth.config.PushHelper

// Takes the current book off the shelf and stops its push updates
internal suspend fun BookDetailViewModel.saveBookInfoCoroutine2() {
    // With no loaded book this does nothing and inBookshelf keeps its value.
    bookInfo.value?.let {
        appDb.bookDao().delete(it)
        PushHelper.unsubscribeBook(it)
        inBookshelf = false
    }
}
