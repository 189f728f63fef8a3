package com.valtenix.smooth.ui.source

import com.valtenix.smooth.room.entities.BookSourceEntity
import com.valtenix.smooth.source.BookSourceRegistry
import com.valtenix.smooth.source.ClearBookCoroutine
import kotlinx.coroutines.j0_2
import kotlinx.coroutines.s0_2

/**
 * Always returns 1 once the call for this source's URL returns.
 */
class SourceSupportCheck(private val source: BookSourceEntity) {

    suspend operator fun invoke(): Int {
        val repository = BookSourceRegistry.repository()
        val sourceUrl = source.bookSourceUrl
        s0_2.a.let { dispatcher ->
            j0_2.L(ol.e_2.c, ClearBookCoroutine(repository, sourceUrl, null))
        }
        // The call's own result is not used
        return 1
    }
}
