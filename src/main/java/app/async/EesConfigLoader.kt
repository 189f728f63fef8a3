/*
 * Builds the EES config for an app id on a cache miss, using the host's storage, parser and EES
 * cache. If storage has no row for the id, it returns null. Otherwise it parses the row's primary
 * bytes, stores the result through the host, and returns that id's entry from a copy of the host
 * cache.
 */
package app.async

import cache.CacheLoader
import com.google.android.gms.internal.measurement.b7_2
import common.Checks

class EesConfigLoader(@JvmField val host: EesConfigHost) : CacheLoader(20, 1) {

    override fun load(key: Any?): Any? {
        val appId = key as String
        // The id must be non-empty both before and after the host's initialization check.
        Checks.checkNotEmpty(appId)
        host.checkInitialized()
        Checks.checkNotEmpty(appId)
        val storage = host.service.storage
        MeasurementService.requireInitialized(storage)
        // With no stored row, nothing is parsed, logged or stored.
        val row = storage.queryEesConfig(appId) ?: return null
        val logger = (host.runtime as MeasurementRuntime).logger
        MeasurementRuntime.checkRegistered(logger)
        logger.debug.log(appId, "Populate EES config from database on cache miss. appId")
        host.putEesConfig(appId, host.parseEesConfig(appId, row.primary as ByteArray))
        val cache = host.eesCache
        // Copy the cache entries while holding its lock, then look up the freshly stored config.
        val map = synchronized(cache.lock) {
            val entries = cache.map.delegate.entries
            val size = entries.size
            val copy = LinkedHashMap<Any?, Any?>(size)
            for (entry in cache.map.delegate.entries) {
                copy[entry.key] = entry.value
            }
            copy
        }
        // This is null if the copied map holds no entry under this id.
        return map[appId] as b7_2?
    }
}
