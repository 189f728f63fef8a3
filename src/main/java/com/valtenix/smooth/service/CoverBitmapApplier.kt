/*
 * Stores a loaded cover bitmap as the service artwork, then refreshes the notification and
 * notifies state listeners.
 */
package com.valtenix.smooth.service

import android.graphics.Bitmap

internal class CoverBitmapApplier(
    private val service: BookPlayService,
) {
    suspend operator fun invoke(bitmap: Bitmap) {
        service.artwork = bitmap
        service.updateNotification()
        service.notifyStateChanged()
    }
}
