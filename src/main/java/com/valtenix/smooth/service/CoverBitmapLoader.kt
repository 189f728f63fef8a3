/*
 * Builds a cover request from the current book's displayCover, which is null when no book is set,
 * and returns the loaded bitmap.
 */
package com.valtenix.smooth.service

import android.graphics.Bitmap
import com.valtenix.smooth.model.PlayManage
import org.slf4j.helpers.m_2

internal class CoverBitmapLoader(
    private val service: BookPlayService,
) {
    suspend operator fun invoke(): Bitmap {
        val bookInfo = PlayManage.bookInfo
        val request = m_2.A(service, bookInfo?.displayCover)
        // Blocks until the cover bitmap has been loaded
        return request.submit().get()
    }
}
