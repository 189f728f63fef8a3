/*
 * Keeps one lazily built book-source repository, engine and source manager for the app, all
 * created from the application instance and the app database on first use.
 */
package com.valtenix.smooth.source

import android.content.Context
import com.dalravik.sourceengine.AppInfo
import com.dalravik.sourceengine.BookSourceEngine
import com.valtenix.smooth.MyApp
import com.valtenix.smooth.room.appDb
import prefs.SourceVariableStore
import webview.WebViewFetcher

/** The book-source engine, the stored sources and the remote sync, one instance each. */
object BookSourceRegistry {

    private val repository = lazy { BookSourceRepository(MyApp.instance, appDb) }

    /**
     * Built on the first engine() call from the cookie store, a WebView fetcher, the package name
     * and the "source_variables" preferences.
     */
    private val engine = lazy {
        BookSourceEngine(
            CookieStore(appDb),
            WebViewFetcher(MyApp.instance),
            AppInfo(MyApp.instance.packageName),
            SourceVariableStore(MyApp.instance.getSharedPreferences("source_variables", Context.MODE_PRIVATE)),
        )
    }

    /**
     * Public Lazy: callers read .value, and the first read also builds the repository.
     */
    val sourceManager = lazy { SourceManager(MyApp.instance, repository.value) }

    fun repository(): BookSourceRepository = repository.value

    fun engine(): BookSourceEngine = engine.value
}
