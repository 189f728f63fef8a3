/*
 * Room DAO for the user table: inserts that replace rows on key conflict, a read of every row, a
 * delete of every row, and a one-row existence query.
 */
package com.valtenix.smooth.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valtenix.smooth.room.entities.User

@Dao
interface UserDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg user: User)

    @Query("SELECT * FROM user")
    fun getAll(): MutableList<User>

    @Query("delete from user")
    fun deleteAll()

    @Query("select 1 from user")
    fun hasUser(): Boolean?
}
