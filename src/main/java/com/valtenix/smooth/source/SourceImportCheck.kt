/*
 * Reimports the remote source list on the IO dispatcher when version checks call for it and falls
 * back to a local loader if any step throws, setting state to match the Result.
 */
package com.valtenix.smooth.source

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.CommonUtils

suspend fun SourceManager.importCheck(force: Boolean): Result<Int> {
    state.value = ImportState.LOADING
    var imported = runCatching {
        val version = fetchVersionInfo()
        val lastVersion = CommonUtils.getIntPreference(app, 0, "lastImportedSourceVersion")
        val lastVerifyMode = with(CommonUtils) { app.getDefaultPreferences() }
            .getBoolean("lastImportedSourceVerifyMode", false)
        // Example: remote and stored version 5, verify mode false on both sides, force false and a
        // non-empty table skip the import, while a true verifyMode always imports.
        val shouldImport = force ||
            version.verifyMode ||
            version.version > lastVersion ||
            version.verifyMode != lastVerifyMode ||
            repository.database.bookSourceDao().countBookSources() == 0

        if (!shouldImport) return@runCatching 0

        val jsonText = fetchErpBookUrl()
        val count = withContext(Dispatchers.IO) { ImportRemoteSources(repository).importSources(jsonText) }
        // Written only after the import returns, so a failed import keeps both keys and the next
        // call retries.
        CommonUtils.setIntPreference(app, "lastImportedSourceVersion", version.version)
        CommonUtils.setBooleanPreference(app, "lastImportedSourceVerifyMode", version.verifyMode)
        count
    }

    // On failure, try the local fallback and report the stored source count.
    imported.onFailure { failure ->
        imported = runCatching {
            val loaded = withContext(Dispatchers.IO) {
                LoadAudioJsonCoroutine(repository).run()
            }
            // Rethrows the original error, and on success reports the whole table count, not what
            // this call imported.
            if (!loaded) throw failure
            repository.database.bookSourceDao().countBookSources()
        }
    }

    if (imported.isSuccess) {
        state.value = ImportState.READY
    }
    if (imported.isFailure) {
        state.value = ImportState.ERROR
    }
    return imported
}
