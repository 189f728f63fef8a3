/*
 * Picks the locale from the "language" preference: "zh" gives Simplified Chinese, "tw" Traditional
 * Chinese, and any other value or none gives the system's first locale. wrapContext returns a new
 * context over a copied configuration, while applyLocale changes the given context's resources in
 * place.
 */
package app.locale

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.preference.PreferenceManager
import java.util.Locale

/**
 * Applies the language chosen in settings ("language": zh, tw, or the system's).
 */
object LanguageHelper {

    fun wrapContext(context: Context): Context {
        val config = Configuration(context.resources.configuration)
        config.setLocale(selectedLocale(context))
        return context.createConfigurationContext(config)
    }

    @Suppress("DEPRECATION")
    fun applyLocale(context: Context) {
        val resources = context.resources
        val config = resources.configuration
        config.setLocale(selectedLocale(context))
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    /**
     * The system's locale comes from Resources.getSystem(), not the app's resources, so an earlier
     * override does not feed back into it.
     */
    @Suppress("DEPRECATION")
    private fun selectedLocale(context: Context): Locale =
        when (PreferenceManager.getDefaultSharedPreferences(context).getString("language", null)) {
            "zh" -> Locale.SIMPLIFIED_CHINESE
            "tw" -> Locale.TRADITIONAL_CHINESE
            else -> Resources.getSystem().configuration.locales[0]
        }
}
