package media

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import com.valtenix.smooth.model.PlayManage

/**
 * Turns a headset or media key press into a BookPlayService command. Returns whether the key was
 * one the player handles.
 */
object MediaButtonHandler {
    fun handleIntent(context: Context, intent: Intent): Boolean {
        if (intent.action != Intent.ACTION_MEDIA_BUTTON) return false
        val event = intent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT) ?: return false
        if (event.action != KeyEvent.ACTION_DOWN) return false
        when (event.keyCode) {
            KeyEvent.KEYCODE_HEADSETHOOK, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE ->
                if (PlayManage.status == 1) PlayManage.pause(context) else PlayManage.resume(context)
            KeyEvent.KEYCODE_MEDIA_PLAY -> PlayManage.resume(context)
            KeyEvent.KEYCODE_MEDIA_PAUSE -> PlayManage.pause(context)
            KeyEvent.KEYCODE_MEDIA_NEXT -> PlayManage.next(context)
            KeyEvent.KEYCODE_MEDIA_PREVIOUS -> PlayManage.prev(context)
            KeyEvent.KEYCODE_MEDIA_STOP -> PlayManage.stop(context)
            else -> return false
        }
        return true
    }
}
