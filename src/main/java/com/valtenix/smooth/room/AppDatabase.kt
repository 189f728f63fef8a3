/*
 * Defines the Room database with nine entity tables at schema version 10, and builds the
 * file-backed instance through createDatabase. Callers reach the tables through the DAO accessors;
 * SearchKeyword is registered as an entity but has no accessor here. No destructive fallback is
 * configured. When an existing app.db has an older version, DatabaseMigrations.getMigrations()
 * must therefore supply a path up to 10, or Room fails to open the database.
 */
package com.valtenix.smooth.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.valtenix.smooth.room.dao.BookChapterDao
import com.valtenix.smooth.room.dao.BookDao
import com.valtenix.smooth.room.dao.BookSourceDao
import com.valtenix.smooth.room.dao.PayDao
import com.valtenix.smooth.room.dao.ReadRecordDao
import com.valtenix.smooth.room.dao.SourceCookieDao
import com.valtenix.smooth.room.dao.SourceSearchBookDao
import com.valtenix.smooth.room.dao.UserDao
import com.valtenix.smooth.room.entities.BookChapter
import com.valtenix.smooth.room.entities.BookInfo
import com.valtenix.smooth.room.entities.BookSourceEntity
import com.valtenix.smooth.room.entities.PayEntity
import com.valtenix.smooth.room.entities.ReadRecord
import com.valtenix.smooth.room.entities.SearchKeyword
import com.valtenix.smooth.room.entities.SourceCookieEntity
import com.valtenix.smooth.room.entities.SourceSearchBookEntity
import com.valtenix.smooth.room.entities.User

/**
 * Room generates this subclass and the DAO accessor bodies.
 */
@Database(
    entities = [BookInfo::class, BookChapter::class, SearchKeyword::class, PayEntity::class, ReadRecord::class,
        User::class, BookSourceEntity::class, SourceSearchBookEntity::class, SourceCookieEntity::class],
    version = 10,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun bookDao(): BookDao

    abstract fun userDao(): UserDao

    abstract fun chapterDao(): BookChapterDao

    abstract fun payDao(): PayDao

    abstract fun bookSourceDao(): BookSourceDao

    abstract fun sourceCookieDao(): SourceCookieDao

    abstract fun readRecordDao(): ReadRecordDao

    abstract fun sourceSearchBookDao(): SourceSearchBookDao

    companion object : RoomDatabase.Callback() {
        /**
         * Each call builds a separate database object over the same app.db file.
         * allowMainThreadQueries stops Room from throwing when a DAO is used on the main thread.
         * The companion object is passed in as the callback, but it overrides none of Callback's
         * hooks here.
         */
        fun createDatabase(context: Context): AppDatabase =
            Room.databaseBuilder(context, AppDatabase::class.java, "app.db")
                .addMigrations(*DatabaseMigrations.getMigrations())
                .allowMainThreadQueries()
                .addCallback(this)
                .build()
    }
}
