/*
 * Runs ClearBookDbCoroutine inside a database transaction, so the three table deletions succeed or
 * fail as one.
 */
package com.valtenix.smooth.source

import androidx.room.withTransaction

class ClearBookCoroutine(
    private val repository: BookSourceRepository,
    private val url: String?,
) {
    /**
     * 在一个事务中删除与该书源地址相关的数据
     */
    suspend fun run() {
        repository.database.withTransaction {
            ClearBookDbCoroutine(repository, url).run()
        }
    }
}
