/*
 * Packs several small deferred actions into one function object selected by an integer tag:
 * running a captured function, building a cancellable download notification for CacheBookService,
 * creating a chapter list adapter or a DescribeFragment, or returning or iterating the captured
 * value.
 */
package androidx.room

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.fragment.app.Fragment
import com.valtenix.smooth.R
import com.valtenix.smooth.service.CacheBookService
import com.valtenix.smooth.ui.chapter.ChapterActivity
import com.valtenix.smooth.ui.chapter.ChapterListAdapter
import com.valtenix.smooth.ui.detail.DescribeFragment

/** Runs the action selected by [kind] on the captured value [target]. */
class u0_2(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : () -> Any? {
    /**
     * Each branch casts target to the type its kind expects; a mismatched pairing of kind and
     * target throws ClassCastException.
     */
    override operator fun invoke(): Any? {
        return when (kind) {
            3 -> {
                (target as () -> Any?).invoke()
                // The function's own result is discarded, so this branch always yields Unit.
                Unit
            }

            8 -> {
                val service = target as CacheBookService
                val builder = NotificationCompat.Builder(service, "channel_download")
                builder.setSmallIcon(2131230967)
                builder.setOngoing(true)
                builder.setContentTitle(service.getString(R.string.offline_cache))
                val cancel = service.getString(R.string.cancel)
                val intent = Intent(service, CacheBookService::class.java)
                intent.action = "stop"
                // The cancel button sends an Intent with action "stop" back to CacheBookService;
                // request code 0 with FLAG_UPDATE_CURRENT means repeated builds reuse one
                // PendingIntent and just refresh its extras.
                builder.addAction(
                    R.drawable.ic_stop_black_24dp,
                    cancel,
                    PendingIntent.getService(
                        service,
                        0,
                        intent,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            // From API 31 a PendingIntent must state its mutability, so
                            // FLAG_IMMUTABLE is added there.
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        } else {
                            PendingIntent.FLAG_UPDATE_CURRENT
                        },
                    ),
                )
                builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                // The builder itself is returned, not a built Notification, so the caller can
                // still change it.
                builder
            }

            10 -> ChapterListAdapter(target as ChapterActivity)

            11 -> {
                val categoryName = target as String
                val fragment: Fragment = DescribeFragment()
                val bundle = Bundle()
                bundle.putBoolean("isRuleBook", true)
                bundle.putString("categoryName", categoryName)
                fragment.arguments = bundle
                fragment
            }

            // Returns the captured value unchanged; any tag without a branch, such as 0, yields
            // null instead.
            18 -> target

            20 -> (target as Iterable<*>).iterator()

            else -> null
        }
    }
}
