/*
 * Takes three unrelated kinds of callback through one class, casting the untyped target to
 * whatever each entry point needs. A language-picker result updates a setup screen, billing
 * connection outcomes resume a suspended coroutine, and book source JSON is parsed with a held
 * Gson. A handler must be built with the target its entry point expects. Source parsing first
 * collects candidate objects through extractSources, then drops any entry whose URL is blank.
 */
package app.handler2

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.dalravik.sourceengine.BookSource
import com.dalravik.sourceengine.SourceException
import com.valtenix.smooth.R
import com.valtenix.smooth.config.bill.BillingResponseException
import com.valtenix.smooth.ui.setup.SetUpActivity
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.ArrayList
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import app.locale.LanguageHelper
import app.util.CommonUtils
import appcontext.AppContext

/**
 * Shared callback holder: [kind] selects the behaviour and [target] holds the object it works on.
 */
class TaskHandler : BillingClientStateListener, (HashMap<Int, Any?>) -> Unit {

    /**
     * Only the single-argument constructor reads this, to decide whether to create a Gson.
     */
    @JvmField
    val kind: Int

    /**
     * Each entry point casts this without a type check, so a mismatched target throws
     * ClassCastException.
     */
    @JvmField
    var target: Any? = null

    override fun invoke(data: HashMap<Int, Any?>) {
        for (entry in data.entries) {
            // The key indexes both language arrays, so the two arrays must list their entries in
            // the same order.
            val index = entry.key
            val activity = this.target as SetUpActivity
            val name = activity.resources.getStringArray(R.array.language)[index]
            activity.binding.tvLanguage.text = name
            val value = activity.resources.getStringArray(R.array.language_value)[index]
            with(CommonUtils) { activity.setStringPreference("language", value) }
            // "zh" sets converter type 1 and "tw" sets type 2. Any other language leaves the
            // stored converter type unchanged.
            if (value == "zh") {
                CommonUtils.setIntPreference(AppContext.get(), "chineseConverterType", 1)
                continue
            }
            if (value == "tw") {
                CommonUtils.setIntPreference(AppContext.get(), "chineseConverterType", 2)
            }
        }
        // This runs after the loop even when the map is empty, so the locale is reapplied and a
        // recreate event is posted either way.
        LanguageHelper.applyLocale(AppContext.get())
        LiveEventBus.get<String>("RECREATE").post("")
    }

    override fun onBillingServiceDisconnected() {
        val continuation = this.target as CancellableContinuation<Unit>
        // Resuming a continuation that has already finished or been cancelled would throw, so
        // inactive ones are left alone.
        if (continuation.isActive) {
            // A disconnect carries no result, so -1 is reported as its response code.
            continuation.resumeWithException(BillingResponseException(-1))
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val continuation = this.target as CancellableContinuation<Unit>
        if (!continuation.isActive) {
            return
        }
        // 0 is the billing OK code; any other code fails the waiting coroutine with that code.
        if (billingResult.responseCode == 0) {
            continuation.resume(Unit)
            return
        }
        continuation.resumeWithException(BillingResponseException(billingResult.responseCode))
    }

    fun parseBookSources(json: String): ArrayList<BookSource> {
        // Malformed input is rethrown as SourceException with the parse error kept as its cause.
        val jsonElement = runCatching {
            JsonParser.parseString(json)
        }.getOrElse {
            throw SourceException("Invalid source JSON", it)
        }
        val sources = ArrayList<BookSource>()

        extractSources(jsonElement!!).forEach { e ->
            val source = if (e !is JsonObject) {
                null
            } else {
                val gson = this.target as Gson
                val parsed = gson.fromJson(e, BookSource::class.java)
                // rawJson holds Gson's re-serialization of the element, not the caller's original
                // text.
                parsed.rawJson = gson.toJson(e)
                parsed
            }
            if (source != null) {
                sources.add(source)
            }
        }

        return sources
                .filterTo(ArrayList()) {
                    // Example: three parsed sources, one with a blank URL, return two.
                    !it.bookSourceUrl.isBlank()
                }
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 12 holds a Gson; other kinds no target.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            12 -> this.target = Gson()
        }
    }

    companion object {
        /** Collects every book source object found in [element], following nested arrays, "json" strings and "data" fields. */
        @JvmStatic
        fun extractSources(element: JsonElement): List<JsonElement> {
            if (element is JsonArray) {
                // Nested arrays are flattened recursively, keeping their order.
                return element.asJsonArray.flatMap { extractSources(it) }
            }
            if (element is JsonObject) {
                val obj = element.asJsonObject
                // An object with bookSourceUrl is taken as a source even if it also has "json" or
                // "data".
                if (obj.has("bookSourceUrl")) {
                    return listOf(obj)
                }
                if (obj.has("json")) {
                    val inner = obj.get("json")
                    // A "json" string that fails to parse yields nothing. A "json" value that is
                    // not a primitive falls through to the "data" check.
                    if (inner is JsonPrimitive) {
                        return runCatching {
                            extractSources(JsonParser.parseString(obj.get("json").asString))
                        }.getOrDefault(emptyList())
                    }
                }
                if (obj.has("data")) {
                    return extractSources(obj.get("data"))
                }
                return emptyList()
            }
            // Strings are reparsed as JSON. For example, "[{\"bookSourceUrl\":\"x\"}]" yields one
            // object, while numbers, booleans and JSON null yield nothing.
            if (element !is JsonPrimitive || !element.asJsonPrimitive.isString) {
                return emptyList()
            }
            return runCatching {
                extractSources(JsonParser.parseString(element.asString))
            }.getOrDefault(emptyList())
        }
    }
}
