/*
 * Calls MediaButtonReceiver directly with a headset-hook key press and reads which action it sends
 * to the started service, depending on PlayManage.status.
 */
package com.valtenix.smooth.receiver

import android.app.Application
import android.content.Intent
import android.view.KeyEvent
import androidx.test.core.app.ApplicationProvider
import com.valtenix.smooth.model.PlayManage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MediaButtonReceiverTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun press(keyCode: Int): String? {
        val intent = Intent(Intent.ACTION_MEDIA_BUTTON)
            .putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        MediaButtonReceiver().onReceive(app, intent)
        // Null when the receiver started no service.
        return shadowOf(app).nextStartedService?.action
    }

    @Test
    fun headsetButtonPausesWhilePlayingAndResumesOtherwise() {
        // Status 1 is treated as playing and 3 as paused.
        PlayManage.status = 1
        assertEquals("pause", press(KeyEvent.KEYCODE_HEADSETHOOK))
        PlayManage.status = 3
        assertEquals("resume", press(KeyEvent.KEYCODE_HEADSETHOOK))
    }
}
