package app.cache

import com.valtenix.smooth.config.CacheFiles
import com.valtenix.smooth.room.appDb
import com.valtenix.smooth.ui.setup.SetUpActivity
import com.valtenix.smooth.utils.CacheUtils
import java.io.File

/**
 * Confirm action of the settings page's clear-cache list: row 0 empties the app's cache folders
 * (internal and external, the ones whose size the page shows),
 * row 1 removes every book from the shelf, row 2 deletes the downloaded chapters (book_cache).
 * The cache size shown on the page is read again afterwards.
 */
class ClearCacheCallback(private val activity: SetUpActivity) : (HashMap<Int, Any?>) -> Unit {
    override fun invoke(selected: HashMap<Int, Any?>) {
        if (selected.containsKey(0)) listOfNotNull(activity.cacheDir, activity.externalCacheDir)
            .forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
        if (selected.containsKey(1)) appDb.bookDao().deleteAll()
        if (selected.containsKey(2)) File(CacheFiles.bookCacheRoot, "book_cache").deleteRecursively()
        activity.binding.tvCache.text = CacheUtils.getCacheSize(activity)
    }
}
