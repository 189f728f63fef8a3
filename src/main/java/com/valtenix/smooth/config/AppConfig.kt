package com.valtenix.smooth.config

import appcontext.AppContext
import app.util.CommonUtils.getDefaultPreferences
import com.valtenix.smooth.room.appDb
import config.ConstantBase

/** Settings read from the default preferences, and the signed-in user they depend on. */
object AppConfig {

    /** 0 shows the shelf as a list; n > 0 as a grid of n + 2 columns. */
    val bookshelfLayout: Int
        get() = AppContext.get().getDefaultPreferences().getInt("bookshelfLayout", 0)

    val showUnread: Boolean
        get() = AppContext.get().getDefaultPreferences().getBoolean("showUnread", true)

    /** Re-reads the signed-in user, the first stored row, after the stored users changed. */
    fun refresh() {
        ConstantBase.currentUser = if (appDb.userDao().hasUser() == true) appDb.userDao().getAll()[0] else null
    }
}
