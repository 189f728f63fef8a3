/*
 * Inserts the playing book into the database and then unsubscribes it through PushHelper; does
 * nothing when no book is playing.
 */
package com.valtenix.smooth.ui.play

import com.valtenix.smooth.config.PushHelper
import com.valtenix.smooth.model.PlayManage
import com.valtenix.smooth.room.appDb

internal suspend fun saveCurrentBook() {
    PlayManage.bookInfo?.let {
        appDb.bookDao().insert(it)
        PushHelper.unsubscribeBook(it)
    }
}
