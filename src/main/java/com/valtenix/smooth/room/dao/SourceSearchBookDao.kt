/*
 * Room access to the source_search_books table of cached search results.
 */
package com.valtenix.smooth.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valtenix.smooth.room.entities.SourceSearchBookEntity

@Dao
interface SourceSearchBookDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg book: SourceSearchBookEntity)

    /**
     * Removes only the results stored for this keyword.
     */
    @Query("DELETE FROM source_search_books WHERE keyword = :keyword")
    fun deleteByKey(keyword: String)

    @Query("DELETE FROM source_search_books WHERE sourceUrl = :sourceUrl")
    fun deleteByUrl(sourceUrl: String?)

    /**
     * Deletes every cached result, whatever its keyword or source.
     */
    @Query("DELETE FROM source_search_books")
    fun clearCachedBookSources()
}
