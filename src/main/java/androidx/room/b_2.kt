/*
 * Dispatches a one-argument call on the integer kind, casting the captured target and the argument
 * to the types that kind expects. Results range from a Callable's value, a Boolean lookup, Unit
 * after UI side effects, to display strings.
 */
package androidx.room

import android.content.Intent
import com.dalravik.sourceengine.SourceRequest
import com.valtenix.smooth.R
import com.valtenix.smooth.room.entities.BookSourceEntity
import com.valtenix.smooth.ui.feedback.FeedbackActivity
import com.valtenix.smooth.ui.source.BookSourceManageActivity
import com.valtenix.smooth.ui.source.SourceLoginActivity
import java.util.concurrent.Callable
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import toast.ToastUtils

/**
 * Function object whose behaviour is selected by [kind]; [target] holds the captured value.
 */
class b_2(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    /**
     * Each kind casts target and p1 to fixed types, so a mismatched pair fails with
     * ClassCastException only when called. Any other kind gives null.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // p1 is ignored; the result is whatever the Callable returns.
        0 -> (target as Callable<*>).call()
        4 -> {
            // The key joins method, url and body with newlines, a null body becoming empty; GET to
            // u with no body gives "GET\nu\n".
            val request = p1 as SourceRequest
            (target as Set<*>).contains("${request.method}\n${request.url}\n${request.body ?: ""}")
        }
        10 -> {
            val success = p1 as Boolean
            // A false result shows nothing and keeps the activity open; Unit is returned either
            // way.
            if (success) {
                val activity = target as FeedbackActivity
                ToastUtils.show(activity, activity.getString(R.string.feedback_success))
                activity.finish()
            }
            Unit
        }
        11 -> {
            val source = p1 as BookSourceEntity
            val activity = target as BookSourceManageActivity
            val intent = Intent(activity, SourceLoginActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The login screen is told which source to use by its URL under the "sourceUrl" extra.
            intent.putExtra("sourceUrl", source.bookSourceUrl)
            activity.startActivity(intent)
            Unit
        }
        14 -> {
            val collection = target as kotlin.collections.AbstractCollection<*>
            // The identity check keeps a collection that contains itself from recursing while its
            // elements are printed.
            if (p1 === collection) "(this Collection)" else p1.toString()
        }
        15 -> {
            val projection = p1 as KTypeProjection
            val variance = projection.variance
            // A null variance marks a star projection, printed as "*".
            if (variance == null) {
                "*"
            } else {
                val type = projection.type
                val typeString = type.toString()
                // For example, OUT over String renders as "out kotlin.String".
                when (variance) {
                    KVariance.INVARIANT -> typeString
                    KVariance.IN -> "in $typeString"
                    KVariance.OUT -> "out $typeString"
                }
            }
        }
        else -> null
    }
}
