/*
 * Suspends while the registry's source manager runs syncSource with false.
 */
package com.valtenix.smooth

import com.valtenix.smooth.source.BookSourceRegistry

suspend fun refreshSources() {
    BookSourceRegistry.sourceManager.value.syncSource(false)
}
