/*
 * Posts an onMediaViewFullyVisible message for every (name, id) entry of b, but only when the
 * media view passes two visibility checks. Each check needs its flag set and a rectangle exactly
 * as wide and tall as qo.d. Messages are launched as separate coroutines, so this function returns
 * without waiting for them.
 */
package app.core

import dramerex.qn1
import dramerex.qo3
import dramerex.yi3
import dramerex.xk0
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext

class MediaViewVisibilityNotifier(
  coroutineScope: CoroutineScope,
  map: Map<String, Any?>
) : xk0(coroutineScope, map), MediaViewVisibilityHandler {

    override suspend fun notifyMediaViewVisibility(qo: qo3) {

        val containerWidth = qo.d.width()
        val containerHeight = qo.d.height()

        // Equality is exact, so a rectangle even one unit smaller than qo.d fails the check and
        // suppresses every notification.
        val isTotallyVisible = qo.g.let { visibleBounds ->
            qo.h && visibleBounds.height() == containerHeight && visibleBounds.width() == containerWidth
        }

        val isMostlyVisible = qo.i.let { mostlyVisibleBounds ->
            qo.j && mostlyVisibleBounds.height() == containerHeight && mostlyVisibleBounds.width() == containerWidth
        }

        if (isTotallyVisible && isMostlyVisible) {
            // Each name must be a String, or the cast throws ClassCastException after earlier
            // entries have already been launched.
            b.forEach { (name, id) ->
                val messageKey = "onMediaViewFullyVisible"
                qn1(
                    messageKey,
                    name as String,
                    id,
                    null
                ).let { latestMediaVisibilityMessage ->

                    // Each entry is notified in its own coroutine on the shared scope.
                    @Suppress("UNCHECKED_CAST")
                    a.launch(
                        EmptyCoroutineContext,
                        block = yi3(latestMediaVisibilityMessage, null) as suspend CoroutineScope.() -> Unit
                    )
                }
            }
        }
    }
}
