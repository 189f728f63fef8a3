/*
 * Stateless helpers for reading Gson JSON into colors and config objects, converting between
 * pixels and dp, hashing strings and unwrapping throwables. They also paint a layout with a tiled
 * Base64 image and hold factory fields shared by all callers. On bad input parseColor and
 * parseImpressionConfig return null, while parseVideoConfig throws for an invalid auto-play value.
 */
package app.core

import dramerex.AutoPlayStartTime
import dramerex.JsonUtils
import dramerex.MetricKey
import dramerex.Prerequisite
import dramerex.PrerequisiteConfig
import dramerex.SdkLogger
import dramerex.TimedMetric
import dramerex.VideoConfig
import support.DataClassHelper

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.util.Base64
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout

import com.google.gson.JsonObject

import java.math.BigInteger
import java.security.MessageDigest
import java.util.Locale

import kotlin.math.roundToInt
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object UiUtils {
    /**
     * Any failure gives null: a missing key, a non-object value, or a missing or non-numeric
     * channel. For example, {"r":255,"g":128,"b":0} gives opaque 0xFFFF8000.
     */
    fun parseColor(
        json: JsonObject?,
        key: String,
    ): Int? {
        val objectValue: JsonObject? =
            if (json != null) {
                try {
                    json.getAsJsonObject(key)
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }

        val value: Int? =
            objectValue
                ?.let { colorJson ->
                    try {
                        val r: Int = colorJson.get("r").asInt
                        val g: Int = colorJson.get("g").asInt
                        val b: Int = colorJson.get("b").asInt
                        android.graphics.Color.rgb(r, g, b)
                    } catch (_: Exception) {
                        null
                    }
                }

        return value
    }

    /**
     * Uses the content view's current size, so before layout or with no window the result is 0 by
     * 0; for example, 1080 px at density 2.625 gives 411 dp.
     */
    fun getContentSizeDp(activity: android.app.Activity): Pair<Int, Int> {
        val content = activity.window?.findViewById<View>(android.R.id.content)
        val (widthPx, heightPx) =
            content
                ?.let { it.width to it.height }
                ?: (0 to 0)
        val widthDp: Int = activity.resources.displayMetrics.density.let { (widthPx / it).roundToInt() }
        val heightDp: Int = activity.resources.displayMetrics.density.let { (heightPx / it).roundToInt() }
        return widthDp to heightDp
    }

    /**
     * top and bottom are offsets within the content view's parent; for example, 2000 px at density
     * 3.0 rounds 666.7 to 667 dp.
     */
    fun getContentTopBottomDp(activity: android.app.Activity): Pair<Int, Int> {
        val content = activity.window?.findViewById<View>(android.R.id.content)
        val (topPx, bottomPx) =
            content
                ?.let { it.top to it.bottom }
                ?: (0 to 0)
        val topDp = activity.resources.displayMetrics.density.let { (topPx / it).roundToInt() }
        val bottomDp = activity.resources.displayMetrics.density.let { (bottomPx / it).roundToInt() }
        return topDp to bottomDp
    }

    /**
     * Both prerequisite fields share one code table: 1 means CLICK, 2 means NOTIFICATION_CLICK,
     * and any other value, including the default 0, means UNDEFINED.
     */
    fun parseImpressionConfig(json: JsonObject): PrerequisiteConfig? =
        try {
            val impression =
                when (JsonUtils.optInt(json, "impression_prerequisite", 0)) {
                    1 -> Prerequisite.CLICK
                    2 -> Prerequisite.NOTIFICATION_CLICK
                    else -> Prerequisite.UNDEFINED
                }
            val click =
                when (JsonUtils.optInt(json, "click_prerequisite", 0)) {
                    1 -> Prerequisite.CLICK
                    2 -> Prerequisite.NOTIFICATION_CLICK
                    else -> Prerequisite.UNDEFINED
                }
            val notificationFlow = JsonUtils.optBoolean(json, "notification_flow_enabled", false)
            PrerequisiteConfig(impression, click, notificationFlow)
        } catch (e: Exception) {
            // The message, or the class name when there is none, goes to the exception's error
            // report, and no config is returned.
            DataClassHelper.errorReport(e).messages.add(e.message ?: e.javaClass.name)
            null
        }

    fun parseVideoConfig(json: JsonObject): VideoConfig {
        val autoPlayStartTime: AutoPlayStartTime? =
            if (json.has("video_auto_play_start_time")) {
                val rawStr: String = json.get("video_auto_play_start_time").asString
                try {
                    // The text is upper-cased before parse. A parse failure becomes a plain
                    // Exception quoting the raw text, so unlike the other fields a bad value fails
                    // the whole call.
                    AutoPlayStartTime.parse(rawStr.uppercase())
                } catch (e: IllegalArgumentException) {
                    throw Exception("Invalid for value enum ${UiUtils::class.java.name}: $rawStr", e)
                }
            } else {
                null
            }

        val urlMapping: JsonObject? = JsonUtils.optObject(json, "url_mapping", null as JsonObject?)
        val clickUrl: String? =
            urlMapping
                ?.let { JsonUtils.optString(it, "click_url", "") }

        // If url_mapping or interaction_types is not found, the list is an empty ArrayList;
        // clickUrl likewise stays null when optObject yields no url_mapping.
        val interactionTypes: List<String> =
            urlMapping
                ?.let { JsonUtils.optArray(it, "interaction_types") }
                ?.let { arr ->
                    arr
                        .mapNotNull { it.asString }
                } ?: ArrayList()

        val duration: Int = JsonUtils.optInt(json, "required_screen_hold_sec", 0)

        return VideoConfig(
            duration,
            autoPlayStartTime,
            clickUrl,
            interactionTypes,
        )
    }

    /**
     * Hashes the string's UTF-8 bytes and prints the digest as an unsigned uppercase hex number
     * padded to at least 64 digits; any failure gives null.
     */
    fun sha256Hex(s: String): String? =
        try {
            val digest =
                MessageDigest
                    .getInstance("SHA-256")
                    .digest(s.toByteArray())
            // BigInteger with signum 1 reads the 32 digest bytes as non-negative. The 64-digit
            // zero padding restores leading zero bytes the number would drop, so a digest starting
            // 00 0A prints 000A.
            String.format(Locale.US, "%064X", BigInteger(1, digest))
        } catch (e: Exception) {
            null
        }

    fun buildTimeout(
        t: Int,
        u: DurationUnit,
        name: String,
    ): Duration {
        val d = t.toDuration(u)
        return d
    }

    /**
     * A WrapperException is replaced by whatever its unwrap returns; any other throwable comes
     * back unchanged.
     */
    fun unwrapThrowable(e: Throwable): Throwable =
        when (e) {
            is WrapperException -> e.unwrap()

            else -> {
                e
            }
        }

    /**
     * These factory fields are built once when UiUtils is first initialized, so every caller
     * shares the same instances.
     */
    val PRIME_3: ServiceFactory = ServiceFactory(3)
    val PRIME_5: ServiceFactory = ServiceFactory(5)
    val PRIME_7: ServiceFactory = ServiceFactory(7)
    val PRIME_9: ServiceFactory = ServiceFactory(9)
    val PRIME_11: ServiceFactory = ServiceFactory(11)
    val PRIME_13: ServiceFactory = ServiceFactory(13)
    val PRIME_15: ServiceFactory = ServiceFactory(15)
    val PRIME_17: ServiceFactory = ServiceFactory(17)
    val PRIME_19: ServiceFactory = ServiceFactory(19)
    val PRIME_21: ServiceFactory = ServiceFactory(21)
    val PRIME_23: ServiceFactory = ServiceFactory(23)
    val PRIME_25: ServiceFactory = ServiceFactory(25)
    val PRIME_27: ServiceFactory = ServiceFactory(27)
    val PRIME_29: ServiceFactory = ServiceFactory(29)

    val TYPE_1: ValueFactory = ValueFactory(1)

    val TYPE_3: ValueFactory = ValueFactory(3)

    val TYPE_5: ValueFactory = ValueFactory(5)

    val TYPE_6: ValueFactory = ValueFactory(6)

    val TYPE_8: ValueFactory = ValueFactory(8)

    val PRIME_2: ServiceFactory = ServiceFactory(2)

    fun logDebug(msg: String) {
        SdkLogger.log("4: $msg", null)
    }

    /**
     * COMPLEX_UNIT_DIP multiplies by display density, so 16 dp at density 2.0 gives 32.0 px.
     */
    fun Context.dpToPxFloat(dp: Float): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

    /**
     * toInt truncates, so 10 dp at density 2.625 gives 26.25 and then 26 px.
     */
    fun Context.dpToPx(dp: Int): Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), getDisplayMetricsOf(this)).toInt()

    /**
     * Rounds to nearest, so 26 px at density 2.625 gives 9.9 and then 10 dp.
     */
    fun Context.pxToDp(px: Int): Int = (px / getDisplayMetricsOf(this).density).roundToInt()

    fun getDisplayMetricsOf(context: Context): DisplayMetrics = context.resources.displayMetrics

    /**
     * Each edge is divided and rounded on its own, so the dp width can differ from the rounded
     * pixel width. For example, left 1 and right 4 at density 2.0 give 1 and 2, a width of 1
     * rather than 2.
     */
    fun toDpRect(
        ctx: Context,
        rect: Rect,
    ): Rect =
        Rect(
            (rect.left / getDisplayMetricsOf(ctx).density).roundToInt(),
            (rect.top / getDisplayMetricsOf(ctx).density).roundToInt(),
            (rect.right / getDisplayMetricsOf(ctx).density).roundToInt(),
            (rect.bottom / getDisplayMetricsOf(ctx).density).roundToInt(),
        )

    fun putNumberedValue(
        json: JsonObject,
        cw: MetricKey,
        value: TimedMetric,
    ) {
        // Stores the duration in whole milliseconds, truncated, under the metric's number, so
        // number 7 with 1.9 ms adds "7": 1. A repeated number replaces the earlier value.
        json.addProperty(cw.number.toString(), value.duration.inWholeMilliseconds)
    }

    fun setBase64Background(
        context: Context,
        layout: FrameLayout,
        base64: String,
    ) {
        // Clicks and focus are disabled even when the input is empty or undecodable and no
        // background is set.
        layout.isClickable = false
        layout.isFocusable = false
        if (!TextUtils.isEmpty(base64)) {
            val appContextResources: Resources? = (context.applicationContext ?: context).resources
            if (appContextResources != null) {
                val metrics: DisplayMetrics? = appContextResources.displayMetrics
                if (metrics != null) {
                    val bytes: ByteArray =
                        try {
                            // Flag 0 is Base64.DEFAULT; malformed input ends the call early and
                            // leaves the current background unchanged.
                            Base64.decode(base64, 0)
                        } catch (_: IllegalArgumentException) {
                            return
                        }
                    // decodeByteArray yields null for bytes that are not an image, yet the
                    // drawable is still built and assigned.
                    val bitmap: Bitmap? = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                    val drawable = BitmapDrawable(appContextResources, bitmap)
                    drawable.setTargetDensity(metrics.densityDpi)

                    // REPEAT on both axes tiles the bitmap across the layout instead of stretching
                    // it to fit.
                    drawable.setTileModeXY(
                        Shader.TileMode.REPEAT,
                        Shader.TileMode.REPEAT,
                    )

                    layout.background = drawable
                }
            }
        }
    }
}
