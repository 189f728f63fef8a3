/*
 * Wraps a coroutine context as a scope; closing it cancels that context and so its coroutines.
 */
package coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/** 可关闭的 coroutine scope 封装 */
class ScopeHolder(override val coroutineContext: CoroutineContext): AutoCloseable, CoroutineScope {

  override fun close() = coroutineContext.cancel(null)
}
