package com.valtenix.smooth.ui.source

import com.valtenix.smooth.source.BookSourceRegistry
import com.valtenix.smooth.source.SourceManager

class SourceCountLoader {

    suspend fun count(): Int {
        val sourceManager = BookSourceRegistry.sourceManager.value as SourceManager
        // getOrThrow rethrows a failed sync, so callers get the exception instead of a count.
        return sourceManager.syncSource(true).getOrThrow()
    }
}

/** The remote-refresh confirm: a forced sync of the server's sources while the progress shows. */
fun BookSourceManageActivity.loadSourceCount() = showSourceEditor { SourceCountLoader().count() }
