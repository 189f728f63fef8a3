/*
 * Reads remote config and source data through the API and serialises source syncing. Version info
 * comes from the config's loosely typed entries. The ERP book URL is returned or an exception is
 * thrown. Each sync runs importCheck on the IO dispatcher while holding a mutex.
 */
package com.valtenix.smooth.source

import com.valtenix.smooth.MyApp
import com.valtenix.smooth.network.repository.ApiRepository
import com.valtenix.smooth.network.repository.FetchConfig
import com.valtenix.smooth.network.repository.FetchSource
import com.weldera.common.resp.ConfigResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class SourceManager(
    internal val app: MyApp,
    internal val repository: BookSourceRepository
) {

    private val networkRepository = ApiRepository()

    internal val state = MutableStateFlow<ImportState>(ImportState.IDLE)

    private val mutex = Mutex()

    /**
     * A null config falls back to an empty one, so both fields take their defaults. For the
     * version, the values 12, "12" and "12.0" all give 12, and a missing or unparsable entry gives
     * 0.
     */
    suspend fun fetchVersionInfo(): SourceVersionInfo =
        (FetchConfig(networkRepository)() ?: ConfigResp(emptyList())).let { response ->
            val versionCode = response.others
                .firstOrNull { it.name == "sourceVersion" }
                ?.value
                ?.let { value ->
                    when (value) {
                        is Number -> value.toInt()
                        is String -> value.toIntOrNull() ?: value.toDoubleOrNull()?.toInt()
                        else -> null
                    }
                } ?: 0
            // The flag accepts a Boolean, a number (nonzero means true), or the string "true" or
            // "false" or an integer string; anything else, or a missing entry, gives false.
            val inVerify = response.others
                .firstOrNull { it.name == "appInVerify" }
                ?.value
                ?.let { value ->
                    when (value) {
                        is Boolean -> value
                        is Number -> value.toInt() != 0
                        is String -> value.toBooleanStrictOrNull() ?: value.toIntOrNull()?.let { it != 0 }
                        else -> null
                    }
                }
                ?: false

            SourceVersionInfo(versionCode, inVerify)
        }

    /**
     * A null or blank URL is treated as a failure.
     */
    suspend fun fetchErpBookUrl(): String =
        FetchSource(networkRepository)().erpBookUrlJson
            ?.takeIf { it.isNotBlank() }
            ?: throw IllegalStateException("Remote source response is empty")


    suspend fun syncSource(force: Boolean): Result<Int> {
        // The lock allows only one sync at a time; a second caller waits for the first to finish.
        mutex.withLock {
            return withContext(Dispatchers.IO) {
                val res = importCheck(force)
                res
            }
        }
    }
}
