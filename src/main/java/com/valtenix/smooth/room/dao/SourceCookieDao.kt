/*
 * Room access to the cookies table, where cookies are grouped by source url and then by host.
 */
package com.valtenix.smooth.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valtenix.smooth.room.entities.SourceCookieEntity

@Dao
interface SourceCookieDao {
    @Query("SELECT * FROM cookies WHERE sourceUrl = :sourceUrl")
    fun queryBySourceUrl(sourceUrl: String): List<SourceCookieEntity>

    /**
     * Returns null when the source has no cookie for that host.
     */
    @Query("SELECT * FROM cookies WHERE sourceUrl = :sourceUrl AND host = :host")
    fun queryBySourceUrlAndHost(sourceUrl: String, host: String): SourceCookieEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(cookie: SourceCookieEntity)

    /**
     * A null sourceUrl matches no row, because comparing with NULL is never true.
     */
    @Query("DELETE FROM cookies WHERE sourceUrl = :sourceUrl")
    fun deleteBySourceUrl(sourceUrl: String?)
}
