/*
 * For each entry of the inherited map b, builds an onAdMetadataChanged message with the key, the
 * value and the given bundle, then posts it in a separate coroutine launched on a. An empty map
 * emits nothing.
 */
package app.core

import dramerex.p3_2
import dramerex.xk0
import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext

class MetadataChangeEmitter(
    scope: CoroutineScope,
    map: Map<String, Any?>,
) : xk0(scope, map),
    BundleEmitter {
    override suspend fun emit(bundle: Bundle?) {
        for (entry in this.b.entries) {
            val key = entry.key
            val value = entry.value

            val message = p3_2(
                "onAdMetadataChanged",
                key,
                value,
                null,
                bundle,
            )
            // launch does not suspend, so emit returns before the messages are posted, and the
            // posts may run in any order.
            a.launch(EmptyCoroutineContext) {
                message.postMessage()
            }
        }
    }
}
