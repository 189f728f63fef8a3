/*
 * Room access to the readRecord table, where a record is looked up and deleted by book name.
 */
package com.valtenix.smooth.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.valtenix.smooth.room.entities.ReadRecord
import kotlinx.coroutines.flow.Flow

@Dao
interface ReadRecordDao {
    /**
     * Newest first by readTime; the flow emits again on each change.
     */
    @Query("SELECT * FROM readRecord ORDER BY readTime DESC")
    fun flowAll(): Flow<List<ReadRecord>>

    /**
     * Returns null when the book has no record.
     */
    @Query("SELECT readTime FROM readRecord WHERE bookName = :bookName")
    fun getReadTime(bookName: String): Long?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg record: ReadRecord)

    @Update
    fun update(vararg record: ReadRecord)

    @Query("delete from readRecord")
    fun deleteAll()

    /**
     * Deletes every record with this exact name.
     */
    @Query("delete from readRecord where bookName = :bookName")
    fun deleteByName(bookName: String)
}
