/*
 * Room access to the chapters table, where rows belong to a book through bookUrl and are ordered
 * by the index column. PlayManage reads single chapters by index and writes a chapter back with
 * insertChapters.
 */
package com.valtenix.smooth.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valtenix.smooth.room.entities.BookChapter
import kotlinx.coroutines.flow.Flow

@Dao
interface BookChapterDao {
    /**
     * A row that conflicts on a key or unique index is replaced, not duplicated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertChapters(vararg chapter: BookChapter)

    /**
     * Returns null when the book has no chapter at that index; getNextChapterAudio takes that as
     * having no next chapter.
     */
    @Query("select * from chapters where bookUrl = :bookUrl and `index` = :index")
    fun getChapter(index: Int, bookUrl: String): BookChapter?

    @Query("select * from chapters where bookUrl = :bookUrl order by `index`")
    fun getChapters(bookUrl: String): List<BookChapter>

    @Query("select * from chapters where bookUrl = :bookUrl order by `index`")
    fun list(bookUrl: String): Flow<List<BookChapter>>

    /**
     * Both ends are inclusive: start 2 and end 4 give indices 2, 3 and 4. A start above end gives
     * an empty list.
     */
    @Query("select * from chapters where bookUrl = :bookUrl and `index` >= :start and `index` <= :end order by `index`")
    fun getChapters(bookUrl: String, start: Int, end: Int): List<BookChapter>

    /**
     * count(url) skips rows whose url is null.
     */
    @Query("select count(url) from chapters where bookUrl = :bookUrl")
    fun countChapters(bookUrl: String): Int

    @Query("delete from chapters where bookUrl = :bookUrl")
    fun deleteByBookUrl(bookUrl: String)

    @Query("delete from chapters")
    fun deleteAll()
}
