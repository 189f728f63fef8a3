/*
 * Room access to the books table, keyed by bookUrl. PlayManage stores a book it is playing through
 * update.
 */
package com.valtenix.smooth.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.valtenix.smooth.room.entities.BookInfo
import kotlinx.coroutines.flow.Flow

@Dao
interface BookDao {
    /**
     * PlayManage.saveRead sets durChapterTime to the current time, so the most recently read book
     * comes first.
     */
    @Query("SELECT * FROM books ORDER BY durChapterTime DESC")
    fun getAll(): List<BookInfo>

    /**
     * Unordered; the flow emits again whenever the table changes.
     */
    @Query("SELECT * FROM books")
    fun flowAll(): Flow<List<BookInfo>>

    /**
     * Returns null when no book has this url.
     */
    @Query("SELECT * FROM books WHERE bookUrl = :bookUrl")
    fun getBook(bookUrl: String): BookInfo?

    @Query("SELECT * FROM books WHERE name = :name LIMIT 1")
    fun findBook(name: String): BookInfo?

    @Query("SELECT EXISTS(SELECT 1 FROM books WHERE bookUrl = :bookUrl)")
    fun isInBookshelf(bookUrl: String): Boolean?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg book: BookInfo)

    /**
     * Rows are matched by bookUrl; a book not in the table changes nothing.
     */
    @Update
    fun update(vararg book: BookInfo)

    @Delete
    fun delete(vararg book: BookInfo)

    /**
     * Writes only durChapterPos, leaving the book's other columns as stored.
     */
    @Query("update books set durChapterPos = :pos where bookUrl = :bookUrl")
    fun updateChapterPos(bookUrl: String, pos: Int)

    @Query("delete from books")
    fun deleteAll()
}
