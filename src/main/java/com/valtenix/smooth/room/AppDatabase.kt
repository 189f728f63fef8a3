package com.valtenix.smooth.room

import androidx.room.RoomDatabase
import app.db.adapter.BookInfoDao
import app.db.adapter.BookSourceService
import app.db.adapter.ChapterCache
import app.db.adapter.ConsentFormHolder
import app.db.adapter.MultiHolder
import app.db.adapter.PayEntityStore
import app.db.adapter.RetainedSourceDao
import app.db.adapter.ViewModelLazy

/**
 * Room generates this subclass and the DAO accessor bodies. Accessors are declared nullable, so
 * callers must handle null.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun bookDao(): ChapterCache?

    abstract fun userDao(): ConsentFormHolder?

    abstract fun chapterDao(): BookInfoDao?

    abstract fun sourceDao(): PayEntityStore?

    abstract fun searchHistoryDao(): BookSourceService?

    abstract fun settingDao(): RetainedSourceDao?

    abstract fun bookmarkDao(): MultiHolder?

    abstract fun downloadDao(): ViewModelLazy?

    companion object
}
