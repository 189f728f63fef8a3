/*
 * Room access to the book_sources table, keyed in queries by bookSourceUrl. Every list is sorted
 * by customOrder, then bookSourceName.
 */
package com.valtenix.smooth.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valtenix.smooth.room.entities.BookSourceEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface BookSourceDao {
    /**
     * Emits the full list again whenever the table changes.
     */
    @Query("SELECT * FROM book_sources ORDER BY customOrder, bookSourceName")
    fun flowAll(): Flow<List<BookSourceEntity>>

    @Query("SELECT * FROM book_sources ORDER BY customOrder, bookSourceName")
    fun getAllSources(): List<BookSourceEntity>

    /**
     * Only sources with both enabled and supported set are returned.
     */
    @Query("SELECT * FROM book_sources WHERE enabled = 1 AND supported = 1 ORDER BY customOrder, bookSourceName")
    fun getCandidateBookSources(): List<BookSourceEntity>

    /**
     * Returns null when no source has this url.
     */
    @Query("SELECT * FROM book_sources WHERE bookSourceUrl = :url")
    fun getBookSourceByUrl(url: String): BookSourceEntity?

    @Query("SELECT COUNT(*) FROM book_sources")
    fun countBookSources(): Int

    /**
     * A source with an existing key or unique value replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBookSources(vararg source: BookSourceEntity)

    /**
     * Changes only the enabled flag of the matching source.
     */
    @Query("UPDATE book_sources SET enabled = :enabled WHERE bookSourceUrl = :url")
    fun setEnabled(url: String, enabled: Boolean)

    @Delete
    fun delete(source: BookSourceEntity)

    /**
     * A null url matches no row, since an SQL comparison with NULL is never true.
     */
    @Query("DELETE FROM book_sources WHERE bookSourceUrl = :url")
    fun deleteByUrl(url: String?)

    @Query("DELETE FROM book_sources")
    fun deleteAllBookSources()
}
