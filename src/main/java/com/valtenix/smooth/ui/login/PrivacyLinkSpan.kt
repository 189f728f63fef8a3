/*
 * Clickable span for the login privacy text. Tapping it opens SecretActivity with type 0 for kind
 * 0 and type 1 for any other kind.
 */
package com.valtenix.smooth.ui.login

import android.content.Intent
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.valtenix.smooth.ui.secret.SecretActivity

class PrivacyLinkSpan(
    private val activity: LoginActivity,
    private val kind: Int
) : ClickableSpan() {
    override fun onClick(widget: View) {

        val intent =  Intent(activity, SecretActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        when (kind) {
            0 -> {
                activity.startActivity(intent.putExtra("type", 0))
            }
            else -> {
                activity.startActivity(intent.putExtra("type", 1))
            }
        }
    }

    override fun updateDrawState(drawState: TextPaint) {
        // Both kinds draw the link in #3792f7 without an underline. super is not called, so
        // ClickableSpan's default link colour and underline are never applied.
        when (kind) {
            0 -> {
                drawState.setColor(Color.parseColor("#3792f7"))
                drawState.isUnderlineText = false
            }
            else -> {
                drawState.setColor(Color.parseColor("#3792f7"))
                drawState.isUnderlineText = false
            }
        }
    }
}
