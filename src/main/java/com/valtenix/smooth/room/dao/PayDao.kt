/*
 * Room access to the pay_entity table, read by user or by purchase token.
 */
package com.valtenix.smooth.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.valtenix.smooth.room.entities.PayEntity

@Dao
interface PayDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg entity: PayEntity)

    @Update
    fun update(vararg entity: PayEntity)

    /**
     * Oldest purchase first, by purchaseTime.
     */
    @Query("SELECT * FROM pay_entity WHERE userId = :userId ORDER BY purchaseTime ASC")
    fun findByUserId(userId: Long): List<PayEntity>

    /**
     * Returns at most one row, or null when the token is unknown.
     */
    @Query("SELECT * FROM pay_entity WHERE purchaseToken = :purchaseToken LIMIT 1")
    fun findByPurchaseToken(purchaseToken: String): PayEntity?

    @Query("DELETE FROM pay_entity WHERE purchaseToken = :purchaseToken")
    fun deleteByToken(purchaseToken: String)

    /**
     * Removes every purchase row for every user.
     */
    @Query("DELETE FROM pay_entity")
    fun clear()
}
