package prefs

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Variables that book-source rules store with @put or java.put, kept per source URL as JSON.
 */
class SourceVariableStore(private val preferences: SharedPreferences) {
    private val gson = Gson()

    fun loadVariables(sourceUrl: String): Map<String, String> {
        val json = preferences.getString(sourceUrl, null) ?: return emptyMap()
        return runCatching {
            gson.fromJson<Map<String, String>>(json, object : TypeToken<Map<String, String>>() {}.type)
        }.getOrNull() ?: emptyMap()
    }

    fun saveVariables(sourceUrl: String, variables: Map<String, String>) {
        preferences.edit().putString(sourceUrl, gson.toJson(variables)).apply()
    }
}
