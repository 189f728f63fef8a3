package androidx.work.impl.constraints

import android.net.ConnectivityManager
import android.widget.TextView

import com.valtenix.smooth.ui.play.AudioActivity

import kotlin.jvm.internal.Ref

/**
 * One callback object for three jobs, chosen by kind. The types of target, first and second depend
 * on kind: 0 expects BooleanRef, ConnectivityManager, NetworkCallback; 1 expects the native ad
 * request, AudioActivity and its listener; any other kind expects AudioActivity, TextView, TextView.
 */
class d_2(
    @JvmField val target: Any,
    @JvmField val kind: Int,
    @JvmField val first: Any,
    @JvmField val second: Any,
) : () -> Unit {
    override fun invoke() {
        // Every kind other than 0 and 1 falls through to the padding update, so a wrong kind fails
        // with a ClassCastException there.
        when (kind) {
            0 -> unregisterCallback()
            1 -> loadNativeAd()
            else -> updatePadding()
        }
    }

    private fun unregisterCallback() {
        // The flag must be checked first, because ConnectivityManager throws when asked to
        // unregister a callback it does not hold.
        if ((target as Ref.BooleanRef).element) {
            androidx.work.Logger.get()
            (first as ConnectivityManager).unregisterNetworkCallback(second as ConnectivityManager.NetworkCallback)
        }
    }

    // The native-ad SDK that loaded here is not available; no ad is delivered.
    private fun loadNativeAd() {
    }

    private fun updatePadding() {
        val audioActivity = target as AudioActivity
        // Padding is the header width minus the first view's width, clamped at 0. With a
        // header of 1080 and text of 900 the padding is 180 at start and end; with text of 1200
        // it is 0.
        val difference = audioActivity.binding.headerLayout.getWidth() - (first as TextView).getWidth()
        var padding = 0
        if (difference >= 0) {
            padding = difference
        }
        val textView = second as TextView
        // Skipping the call when both sides already match avoids a needless relayout.
        if (textView.getPaddingStart() != padding || textView.getPaddingEnd() != padding) {
            textView.setPaddingRelative(padding, textView.getPaddingTop(), padding, textView.getPaddingBottom())
        }
    }
}
