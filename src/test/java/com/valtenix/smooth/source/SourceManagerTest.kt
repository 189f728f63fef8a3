/*
 * Checks book-source syncing against the test server. A first sync is run with true, then an extra
 * row is inserted. A later sync at the same sourceVersion keeps that row. Once the server's
 * version is raised by one, the next sync drops it. The version is written back in finally, so a
 * failed assertion does not leave the raised value on the server. A second test empties the source
 * table and expects the bundled list loader to report success.
 */
package com.valtenix.smooth.source

import com.valtenix.smooth.room.appDb
import com.valtenix.smooth.room.entities.BookSourceEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.TestServer

@RunWith(RobolectricTestRunner::class)
class SourceManagerTest {
    @Test
    fun syncReplacesTheSourcesOnlyWhenTheServersVersionGrows() = runBlocking {
        val server = TestServer.server
        val version = server.config["sourceVersion"] as Int
        val dao = appDb.bookSourceDao()
        try {
            BookSourceRegistry.sourceManager.value.syncSource(true).getOrThrow()
            dao.insertBookSources(BookSourceEntity(bookSourceUrl = "http://extra/", bookSourceName = "Extra", bookSourceType = 0, rawJson = "{}"))
            BookSourceRegistry.sourceManager.value.syncSource(false).getOrThrow()
            assertEquals(listOf("Extra", "Site", "Site JSON"), dao.getAllSources().map { it.bookSourceName })
            // This is the only change between the two syncs (for example 3 becoming 4), so the
            // loss of Extra comes from the version check alone.
            server.config["sourceVersion"] = version + 1
            BookSourceRegistry.sourceManager.value.syncSource(false).getOrThrow()
            assertEquals(listOf("Site", "Site JSON"), dao.getAllSources().map { it.bookSourceName })
        } finally {
            server.config["sourceVersion"] = version
        }
    }

    @Test
    fun withNoSourceStoredTheBundledListIsRead() = runBlocking {
        appDb.bookSourceDao().deleteAllBookSources()
        assertTrue(LoadAudioJsonCoroutine(BookSourceRegistry.repository()).run())
    }
}
