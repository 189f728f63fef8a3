/*
 * Turns server ad-response JSON into SDK records and supplies small helpers used around that
 * parsing. parseAdResponseData drives the parsing: it walks every top-level key once and hands
 * sub-objects to parseAdMarkup, parseRewardInfo, orientationToConstant and
 * resolveAdapterClassName. On any exception it logs the error through wrapError and returns null.
 * Other functions map error and format types to strings or enums, trace native-ad signal
 * collection, and route an "attest" URI through handleAttestUri into runAttestation. The rest are
 * standalone utilities (codec decoding, truncated SHA-1, hash combining, thread-pool sizing,
 * view-visibility and emulator checks) that share no state with each other.
 */
package app.core

import dramerex.av0
import dramerex.bv0
import dramerex.c7_2
import dramerex.cc2
import dramerex.cd3
import dramerex.d61
import dramerex.dl1
import dramerex.du0
import dramerex.dv0
import dramerex.e42
import dramerex.fh1
import dramerex.g2_2
import dramerex.go
import dramerex.ha2
import dramerex.il2
import dramerex.im0
import dramerex.iu0
import dramerex.jh3
import dramerex.ji3
import dramerex.jr0
import dramerex.k61
import dramerex.kz2
import dramerex.lk_2
import dramerex.lm1
import dramerex.lw0
import dramerex.mi3
import dramerex.mu0
import dramerex.o9_2
import dramerex.p82
import dramerex.pu0
import dramerex.q82
import dramerex.qu0
import dramerex.qw2
import dramerex.ru0
import dramerex.s1_2
import dramerex.s8_2
import dramerex.sl0
import dramerex.su0
import dramerex.sx2
import dramerex.th3
import dramerex.tu0
import dramerex.tu2
import dramerex.u22
import dramerex.u8_2
import dramerex.ug2
import dramerex.ur2
import dramerex.uu0
import dramerex.v03
import dramerex.v1_2
import dramerex.v22
import dramerex.vu0
import dramerex.vv1
import dramerex.wd1
import dramerex.wu0
import dramerex.wv0
import dramerex.y1_2
import dramerex.yu0
import dramerex.z1_2
import dramerex.zu0
import dramerex.zv1
import app.flags.FlagFactory
import common.DataClassHelper
import encoding.ByteCodec
import encoding.ByteCodecs

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import kotlinx.coroutines.k2_2
import kotlinx.coroutines.m0_2

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Decodes [json] with the codec selected by [urlSafe].
 *
 * @throws IllegalArgumentException if a non-empty input decodes to nothing
 */
fun decodeBytes(json: String, urlSafe: Boolean): ByteArray {
    // The codec comes from selectBase64Codec, so urlSafe=true decodes without padding. Empty input
    // returns an empty array without error; only a non-empty input that yields zero bytes throws.
    return selectBase64Codec(urlSafe).decode(json).also { decoded ->
        if (decoded.isEmpty() && json.isNotEmpty()) {
            throw IllegalArgumentException("Unable to decode $json")
        }
    }
}

/**
 * SHA-1 over a fixed 4-byte prefix, [apkBytes] and [salt]; returns a zero byte
 * followed by the first four digest bytes.
 */
@Throws(NoSuchAlgorithmException::class)
fun computeTruncatedSha1(apkBytes: ByteArray, salt: ByteArray): ByteArray? {
    // The digest depends on the order of the three update calls: fixed prefix, then apkBytes, then
    // salt. Reordering them or changing the prefix bytes produces a different result for the same
    // inputs.
    val md = MessageDigest.getInstance("SHA-1")
    md.update(byteArrayOf(0, 0, 0, 16))
    md.update(apkBytes)
    md.update(salt)
    val hash = md.digest()

    // On success the result is always five bytes long: a leading 0x00 followed by digest bytes 0
    // through 3.
    return if (hash.size < 4) null
    else byteArrayOf(0x00, hash[0], hash[1], hash[2], hash[3])
}

/**
 * Queries whether WARN logging is enabled for the install referrer tag.
 */
fun probeReferrerWarnLog() {
    Log.isLoggable("InstallReferrerClient", Log.WARN)
}

/**
 * Throws if a provider returned null.
 */
fun requireNonNullValue(`object`: Any?) {
    if (`object` == null) throw NullPointerException("Cannot return null from a non- @Provides method")
}

fun combineHash(mostSigBits: Int): Int {
    // The other four arguments are fixed, so the result varies only with mostSigBits.
    return HashCombiner.combine(mostSigBits, 3, 2, 1, 10)
}

fun combineHashWithString(hash: Int, value: String): Int {
    // Delegates with 31 as the multiplier, the same factor combineHashWithList uses.
    return DataClassHelper.hashWith(hash, 31, value)
}

fun combineHashWithList(hash: Int, value: List<*>): Int {
    // Adds the list's hash before multiplying, e.g. hash 1 and a list hashing to 2 give (1 + 2) *
    // 31 = 93. Int overflow wraps silently.
    return (hash + value.hashCode()) * 31
}

/**
 * Maps an orientation string to a screen orientation constant, or -1 if unknown.
 */
fun orientationToConstant(orientation: String): Int {
    // Matching is exact and case-sensitive, so "Landscape" or "" yield -1, the same value
    // parseAdResponseData uses when the key is absent.
    return when (orientation) {
        "landscape" -> 6
        "portrait" -> 7
        else -> -1
    }
}

/**
 * Only sourceException feeds the record; original is not read.
 */
fun wrapError(original: Exception, sourceException: Exception): cc2 =
    DataClassHelper.errorRecordOf(sourceException)

/**
 * Checks [secureSignal] against [projectId] as the parameter name, then builds the config.
 */
fun createAdSignalConfig(
    secureSignal: Listener?,
    projectId: String?,
    errorReporter: Listener,
    isDebugSentrySignalsEnabled: Boolean
): d61 {
    // Throws when secureSignal is null, before any d61 is built; projectId only supplies the name
    // in the failure message.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(secureSignal, projectId)
    return d61(errorReporter, isDebugSentrySignalsEnabled)
}

/**
 * Parse a [jh3] instance from a JSON object with integer-based milliseconds
 * and an integer fill-definition value. Returns null when the object is missing
 * or the fill definition is invalid.
 */
fun parseFillConfig(json: JsonObject?): jh3? {
    if (json == null) return null
    // A missing key counts as 0, which then has to match some im0 entry's a value to be accepted.
    val fillDefRaw = json.get("fill_definition")?.asInt ?: 0
    // Values with no matching entry collapse to INVALID, so an unknown fill_definition and a
    // known-invalid one are handled the same way.
    val fillDef = im0.values().firstOrNull { e -> e.a == fillDefRaw } ?: im0.INVALID
    // Returns before any other field is read, so a bad fill_definition also discards valid timing
    // fields.
    if (fillDef == im0.INVALID) return null

    val noFillRetention = json.get("nofill_retention_time_ms")?.asLong ?: 0L
    // Without the key, the callback delay is 50 ms; nofill retention defaults to zero.
    val callbackDelay = json.get("callback_delay_ms")?.asLong ?: 50L
    val nofillsBeforeThrottle = json.get("nofills_before_throttle")?.asInt ?: 0
    // Unlike the other fields this one has no default, so an absent key passes null through to
    // jh3.
    val postThrottle = json.get("post_throttle_nofills_before_throttle")?.asInt

    // Argument order matters: counts first, then the two durations, then the fill definition.
    return jh3(
        nofillsBeforeThrottle,
        postThrottle,
        noFillRetention.toDuration(DurationUnit.MILLISECONDS),
        callbackDelay.toDuration(DurationUnit.MILLISECONDS),
        fillDef,
    )
}

/**
 * Parse a [k61] from the server ad response JSON. The flag is set when the first
 * ad of the first slot in ad_json has a non-blank ad_mid.
 */
fun parseAdMarkup(json: JsonObject, scope: m0_2): k61 {
    // An absent key yields null here. A present value of the wrong type throws from Gson's
    // accessor, and parseAdResponseData catches that.
    val adHtml = json.get("ad_html")?.asString
    val baseUrl = json.get("ad_base_url")?.asString
    val adJsonObj = json.get("ad_json")?.asJsonObject

    // Reads ad_json.ads[0].ad_mid; an empty string comes back when ad_mid is missing but the path
    // exists, and null when ads or its first element is missing.
    val adJsonFirstId = dl1.e(json.get("ad_json")?.asJsonObject, "ads")
        ?.let { dl1.a(it, 0) }
        ?.let { dl1.a(it, "ad_mid", "") }

    // Set only by ad_json.slots[0].ads[0].ad_mid being non-blank, e.g. slots
    // [{ads:[{ad_mid:"x"}]}] gives true while ad_mid " " or an empty slots array leaves it false.
    var hasHyperPointer = false
    json.get("ad_json")?.let {
        val slots = dl1.e(it.asJsonObject, "slots")
        slots?.let { s ->
            val first = dl1.a(s, 0)
            first?.let { slot ->
                val slotAds = dl1.e(slot, "ads")
                slotAds?.let { sa ->
                    val ad = dl1.a(sa, 0)
                    ad?.let { a ->
                        val mid = dl1.a(a, "ad_mid", "")
                        if (mid.isNotBlank()) hasHyperPointer = true
                    }
                }
            }
        }
    }

    return k61(
        adHtml,
        scope,
        baseUrl,
        adJsonObj,
        adJsonFirstId,
        hasHyperPointer,
    )
}

/**
 * Map [qw2] to [lm1].
 */
fun mapAdFormat(adFormat: qw2): lm1 {
    // Mapping is by ordinal, so reordering or inserting qw2 constants silently changes which lm1
    // value each format maps to.
    return when (adFormat.ordinal) {
        0 -> lm1.FORMAT_UNKNOWN
        1 -> lm1.FORMAT_APP_OPEN
        2 -> lm1.FORMAT_BANNER
        3 -> lm1.FORMAT_ICON
        4 -> lm1.FORMAT_INTERSTITIAL
        5 -> lm1.FORMAT_NATIVE
        6 -> lm1.FORMAT_REWARDED
        7 -> lm1.FORMAT_REWARDED_INTERSTITIAL
        8 -> lm1.FORMAT_SWIPEABLE_INTERSTITIAL
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Builds a trace meta set from fresh default components.
 */
fun createDefaultTraceMetaSet(): mi3 {
    return mi3(ur2(), fh1(), tu2(), s8_2())
}

/**
 * Parse a [sx2] from the first object of the server ad response "rewards" array.
 */
fun parseRewardInfo(rewardsArray: JsonElement): sx2? {
    // Only the first array element is used; later rewards are ignored.
    if (rewardsArray is JsonArray) {
        val arr = rewardsArray.asJsonArray
        if (!arr.isEmpty) {
            val first = arr[0]
            if (first.isJsonObject) {
                val inner = first.asJsonObject
                val type = dl1.a(inner, "rb_type", "")
                // A reward without rb_amount defaults to 1 and without rb_type to an empty string.
                val amount = dl1.a(inner, "rb_amount", 1)
                return sx2(type, amount)
            }
        }
    }
    // Reached when the input is not an array, is empty, or its first element is not an object.
    return null
}

/**
 * Build a [vv1] from the native ad views inside a trace span.
 *
 * @param rootTraceCreator   Creates the span when no current trace is active.
 * @param traceMetaSet       Metadata set attached to the trace.
 * @param nativeAdUtil       Utility to walk the ad view hierarchy.
 * @param layout             The FrameLayout that wraps the ad views.
 * @param assetViews         The asset views of the ad.
 * @param mediaviewScaleType The ScaleType applied to media views.
 */
fun buildNativeAdSignal(
    rootTraceCreator: kz2,
    traceMetaSet: mi3,
    nativeAdUtil: zv1,
    layout: FrameLayout?,
    assetViews: Map<out Any, Any?>,
    mediaviewScaleType: ImageView.ScaleType,
): vv1 {
    // When ji3.b() has no current value a new span is made through kz2.a with traceMetaSet;
    // otherwise ji3.a creates one with the same name and true as its third argument, and
    // traceMetaSet is not passed.
    val traceCreator: th3 = if (ji3.b().a == null) {
        kz2.a(
            rootTraceCreator,
            wv0.CUI_NAME_NATIVE_AD_SIGNAL,
            kotlin.collections.u_2.INSTANCE,
            traceMetaSet,
        )
    } else {
        ji3.a(wv0.CUI_NAME_NATIVE_AD_SIGNAL, kotlin.collections.u_2.INSTANCE, true)
    }
    // use closes the span after the block whether it returns or throws.
    return traceCreator.use { span ->
        try {
            vv1(
                nativeAdUtil.a(layout, mediaviewScaleType, assetViews),
                nativeAdUtil.c(layout),
                nativeAdUtil.b(layout),
                nativeAdUtil.a(layout),
                nativeAdUtil.a(),
            )
        } catch (e: Throwable) {
            // Every failure is first passed to span.b, before any classification.
            span.b(e)
            // PassThroughException leaves unchanged and skips span.a.
            if (e is PassThroughException) throw e
            // span.a receives only failures that are neither k2_2 nor CancellationException.
            if (e !is k2_2 && e !is CancellationException) {
                span.a(e)
            }
            // Cancellations and unknown failures are rethrown in the SDK's wrapper types.
            if (e is k2_2) throw lw0(e)
            if (e is CancellationException) throw du0(e)
            // dv0 is rethrown as is, after span.a has already received it.
            if (e is dv0) throw e
            // Anything not matched above ends up wrapped in iu0.
            throw iu0(e)
        }
    }
}

/**
 * Top-level parse of a full ad response JSON → z1_2.
 * Unknown keys are reported through [mu0]. Any exception is recorded via
 * [wrapError] and yields null.
 *
 * @param json     Root JSON object of the server ad response.
 * @param index    Index of this ad response within the batch.
 * @param scope    Coroutine scope handed to the parsed ad markup.
 * @return A [z1_2] on success, or null on error.
 */
fun parseAdResponseData(json: JsonObject, index: Int, scope: m0_2): z1_2? {
    // Every field starts at a default so that keys absent from the response still produce a
    // complete z1_2; the loop below only overwrites what is present.
    try {
        // Accumulators
        val renderers = ArrayList<String>()
        var adType = u8_2.UNKNOWN
        val clickUrls = ArrayList<Uri>()
        val impressionUrls = ArrayList<Uri>()
        val adLoadUrls = ArrayList<Uri>()
        var impressionType = v1_2.FORMAT_DEFAULT
        val videoStartUrls = ArrayList<Uri>()
        val videoRewardUrls = ArrayList<Uri>()
        val videoCompleteUrls = ArrayList<Uri>()
        val fillUrls = ArrayList<Uri>()
        val noFillUrls = ArrayList<Uri>()
        val presentationUrls = ArrayList<Uri>()
        val presentationErrorUrls = ArrayList<Uri>()
        val manualTrackingUrls = ArrayList<Uri>()
        val containerSizes = ArrayList<g2_2>()
        val adapterClassNames = ArrayList<String>()
        val adSizes = ArrayList<g2_2>()
        var adapterData = JsonObject()
        var debugSignals = JsonObject()
        var extras = JsonObject()
        var presentationErrorTimeout = Duration.ZERO
        // Default OMID settings: unknown media type, no event owner, session service off, empty
        // partner name and HTML.
        var omidSettings = q82(p82.UNKNOWN, ha2.NONE, false, "", "")
        var showableImpressionType = y1_2.FORMAT_DEFAULT
        var renderTimeout = Duration.ZERO
        var rtbNativeRequiredAssets = JsonObject()
        val cacheHitUrls = ArrayList<Uri>()
        // Starts as Bundle.EMPTY and is only replaced by the
        // analytics_event_name_to_parameters_map key.
        var analyticsEventParametersMap: Bundle? = Bundle.EMPTY
        var safeBrowsing = v03()
        var preloadSortType = il2.FIFO
        var recursiveRequestParameters = JsonObject()
        var postClickLifecycleMonitoringDuration = Duration.ZERO
        var responseInfoExtrasOverride = JsonObject()
        var activeView = ""
        var adNetworkClassName = ""
        var adSourceName = ""
        var adSourceInstanceName = ""
        var adSourceInstanceId = ""
        var allocationId = ""
        var debugDialogString = ""
        var id = ""
        var requestId = ""
        var qdata = ""
        var backendQueryId = ""
        var transactionId = ""
        var validFromTimestamp = ""
        var ruleLineExternalId = ""
        var waterMark = ""
        var preloadSortValue = 0.0
        var adEventValue: o9_2? = null
        var contentUrl: String? = null
        var adMarkup: k61? = null
        var parallelKey: String? = null
        var recursiveSignalCollection: JsonArray? = null
        var rewards: sx2? = null
        var offlineAdConfig: e42? = null
        var swipeableAdConfig: cd3? = null
        var playPrewarmOptions: ug2? = null
        var networkPingConfig: u22? = null
        var allowPubRenderedAttribution = false
        var bufferClickUrlAsReadyToPing = false
        var nativeRequiredAssetViewability = false
        var enableLockScreenAd = false
        var forceDisableHardwareAcceleration = false
        // -1 matches orientationToConstant's unknown result, so absent and unrecognised
        // orientations look the same downstream.
        var orientation = -1
        var closableAreaDisabled = false
        var collapsible = false
        var customCloseBlocked = false
        var enableOmid = false
        var scrollAware = false
        var renderSerially = false
        var showTestLabel = false
        var analyticsLoggingEnabled = false
        var testModeEnabled = false
        var useThirdPartyContainerHeight = false
        var adHasSlots = false
        var flowControl = false
        var adapterOnlyThirdPartyImpression = false
        var adapterResponseInfoKey = ""
        var adSourceId = ""
        var bidResponse = ""
        var allowPubOwnedAdView = false

        // One pass over the keys; each branch only writes its own accumulators, so key order does
        // not matter. A type mismatch in any value throws from Gson and aborts the whole parse via
        // the catch below.
        for ((key, value) in json.entrySet()) {
            // Unrecognised keys are reported through mu0 and do not stop parsing.
            when (key) {
                "ad_source_instance_name" -> adSourceInstanceName = value.asString
                "debug_signals" -> debugSignals = value.asJsonObject
                "omid_settings" -> {
                    val omid = value.asJsonObject
                    // media_type 0 maps to DISPLAY, 1 to VIDEO, and anything else or a missing key
                    // (default -1) to UNKNOWN.
                    val mediaType = when (dl1.a(omid, "media_type", -1)) {
                        0 -> p82.DISPLAY
                        1 -> p82.VIDEO
                        else -> p82.UNKNOWN
                    }
                    // Only DISPLAY gets NONE; VIDEO and UNKNOWN both get JAVASCRIPT.
                    val videoEventsOwner = when (mediaType) {
                        p82.DISPLAY -> ha2.NONE
                        else -> ha2.JAVASCRIPT
                    }
                    // The session service defaults to enabled when the key is missing, unlike the
                    // other OMID strings, which default to empty.
                    val sessionServiceEnabled = dl1.a(omid, "javascript_session_service_enabled", true)
                    val partnerName = dl1.a(omid, "omid_partner_name", "")
                    val omidHtml = dl1.a(omid, "omid_html", "")
                    omidSettings = q82(mediaType, videoEventsOwner, sessionServiceEnabled, partnerName, omidHtml)
                }
                "offline_ad_config" -> offlineAdConfig = AdConfigParsers.parseOfflineAdConfig(value.asJsonObject)
                "swipeable_interstitial_ad_config" ->
                    swipeableAdConfig = AdConfigParsers.parseSwipeableInterstitialAdConfig(value.asJsonObject)
                "presentation_urls" -> value.asJsonArray.forEachIndexed { _, element ->
                    Uri.parse(element.asString)?.let { presentationUrls.add(it) }
                }
                "network_ping_config" -> {
                    // Cleared first so that a malformed config leaves null rather than a stale
                    // value.
                    networkPingConfig = null
                    // Requires a JSON object for which y() returns true and a ping_strategy
                    // object; otherwise the config stays null.
                    if (value is JsonObject && value.asJsonObject.y()) {
                        val pingStrategy = value.asJsonObject.get("ping_strategy")
                        if (pingStrategy != null && pingStrategy.isJsonObject) {
                            val strategy = pingStrategy.asJsonObject
                            // Defaults: one attempt, zero initial backoff, no buffering after the
                            // last attempt.
                            val maxAttempts = dl1.a(strategy, "max_attempts", 1)
                            val initialBackoffMs = dl1.a(strategy, "initial_backoff_ms", 0)
                            val bufferAfterMaxAttempts = dl1.a(strategy, "buffer_after_max_attempts", false)
                            var backoffMultiplier = 1.0
                            try {
                                // A missing key makes get return null and the call throw, as does
                                // a non-numeric value; either way the multiplier stays 1.0.
                                backoffMultiplier = strategy.get("backoff_multiplier").asDouble
                            } catch (e: Exception) {
                                // keep the default multiplier
                            }
                            // Built only once every strategy field has a value, defaulted or read.
                            networkPingConfig = u22(v22(maxAttempts, initialBackoffMs, bufferAfterMaxAttempts, backoffMultiplier))
                        }
                    }
                }
                "play_prewarm_options" -> playPrewarmOptions = ResponseFieldParsers.parsePlayPrewarmOptions(value.asJsonObject)
                "parallel_key" -> parallelKey = value.asString
                "ad_source_name" -> adSourceName = value.asString
                "preload_sort_type" -> preloadSortType = il2.a(value.asInt)
                "backend_query_id" -> backendQueryId = value.asString
                "nofill_urls" -> value.asJsonArray.forEachIndexed { _, element ->
                    Uri.parse(element.asString)?.let { noFillUrls.add(it) }
                }
                "enable_lock_screen_ad" -> enableLockScreenAd = value.asBoolean
                "is_custom_close_blocked" -> customCloseBlocked = value.asBoolean
                "orientation" -> orientation = orientationToConstant(value.asString)
                "enable_omid" -> enableOmid = value.asBoolean
                "buffer_click_url_as_ready_to_ping" -> bufferClickUrlAsReadyToPing = value.asBoolean
                "showable_impression_type" -> showableImpressionType = y1_2.a(value.asInt)
                "ad_sizes" -> value.asJsonArray.forEachIndexed { _, element ->
                    AdsUtils.parseAdSize(element.asJsonObject)?.let { adSizes.add(it) }
                }
                "adapters" -> value.asJsonArray.forEachIndexed { _, element ->
                    element.asString?.let { adapterClassNames.add(it) }
                }
                "test_mode_enabled" -> testModeEnabled = value.asBoolean
                "extras" -> extras = value.asJsonObject
                "ad_event_value" -> adEventValue = ResponseFieldParsers.parseAdEventValue(value.asJsonObject)
                "allow_pub_rendered_attribution" -> allowPubRenderedAttribution = value.asBoolean
                "presentation_error_urls" -> value.asJsonArray.forEachIndexed { _, element ->
                    Uri.parse(element.asString)?.let { presentationErrorUrls.add(it) }
                }
                "ad_type" -> adType = u8_2.a(value.asString.uppercase())
                "is_scroll_aware" -> scrollAware = value.asBoolean
                "fill_urls" -> value.asJsonArray.forEachIndexed { _, element ->
                    Uri.parse(element.asString)?.let { fillUrls.add(it) }
                }
                "allocation_id" -> allocationId = value.asString
                "video_complete_urls" -> value.asJsonArray.forEachIndexed { _, element ->
                    Uri.parse(element.asString)?.let { videoCompleteUrls.add(it) }
                }
                "active_view" -> activeView = value.toString()
                "valid_from_timestamp" -> validFromTimestamp = value.asString
                "ad_source_instance_id" -> adSourceInstanceId = value.asString
                "click_urls" -> value.asJsonArray.forEachIndexed { _, element ->
                    Uri.parse(element.asString)?.let { clickUrls.add(it) }
                }
                "safe_browsing" -> safeBrowsing = ResponseFieldParsers.parseSafeBrowsing(value.asJsonObject)
                "imp_urls" -> value.asJsonArray.forEachIndexed { _, element ->
                    Uri.parse(element.asString)?.let { impressionUrls.add(it) }
                }
                "rtb_native_required_assets" -> rtbNativeRequiredAssets = value.asJsonObject
                "render_timeout_ms" -> renderTimeout = value.asInt.toDuration(DurationUnit.MILLISECONDS)
                "content_url" -> contentUrl = value.asString
                "force_disable_hardware_acceleration" -> forceDisableHardwareAcceleration = value.asBoolean
                "watermark" -> waterMark = value.asString
                "native_required_asset_viewability" -> nativeRequiredAssetViewability = value.asBoolean
                "ad" -> {
                    // parseAdMarkup gets the scope from this function's caller.
                    adMarkup = parseAdMarkup(value.asJsonObject, scope)
                    // d is passed to k61 in the same position as ad_json in parseAdMarkup, so
                    // adHasSlots is read from that object.
                    val adJson = adMarkup.d
                    // True only for a non-empty slots array, e.g. ad_json {slots:[{}]} gives true
                    // while {slots:[]} or no ad_json gives false.
                    adHasSlots = adJson != null && (dl1.e(adJson, "slots")?.size() ?: 0) > 0
                }
                "id" -> id = value.asString
                "data" -> adapterData = value.asJsonObject
                "request_id" -> requestId = value.asString
                "render_test_label" -> showTestLabel = value.asBoolean
                "qdata" -> qdata = value.asString
                "ad_load_urls" -> value.asJsonArray.forEachIndexed { _, element ->
                    Uri.parse(element.asString)?.let { adLoadUrls.add(it) }
                }
                "is_closable_area_disabled" -> closableAreaDisabled = value.asBoolean
                "presentation_error_timeout_ms" ->
                    presentationErrorTimeout = value.asInt.toDuration(DurationUnit.MILLISECONDS)
                "debug_dialog_string" -> debugDialogString = value.asString
                "response_info_extras_override" -> responseInfoExtrasOverride = dl1.a(value) ?: JsonObject()
                "container_sizes" -> value.asJsonArray.forEachIndexed { _, element ->
                    AdsUtils.parseAdSize(element.asJsonObject)?.let { containerSizes.add(it) }
                }
                "impression_type" -> impressionType = v1_2.a(value.asInt)
                "analytics_event_name_to_parameters_map" -> analyticsEventParametersMap = dl1.b(value.asJsonObject)
                "transaction_id" -> transactionId = value.asString
                "rewards" -> rewards = parseRewardInfo(value)
                "adapter_response_info_key" -> adapterResponseInfoKey = value.asString
                "cache_hit_urls" -> value.asJsonArray.forEachIndexed { _, element ->
                    Uri.parse(element.asString)?.let { cacheHitUrls.add(it) }
                }
                "preload_sort_value" -> preloadSortValue = value.asDouble
                "allow_pub_owned_ad_view" -> allowPubOwnedAdView = value.asBoolean
                "recursive_request_parameters" -> recursiveRequestParameters = value.asJsonObject
                "is_collapsible" -> collapsible = value.asBoolean
                "ad_source_id" -> adSourceId = value.asString
                "post_click_lifecycle_monitoring_duration_ms" ->
                    postClickLifecycleMonitoringDuration = value.asInt.toDuration(DurationUnit.MILLISECONDS)
                "adapter_only_third_party_impression" -> adapterOnlyThirdPartyImpression = value.asBoolean
                "bid_response" -> bidResponse = value.asString
                "video_start_urls" -> value.asJsonArray.forEachIndexed { _, element ->
                    Uri.parse(element.asString)?.let { videoStartUrls.add(it) }
                }
                "ad_network_class_name" -> adNetworkClassName = value.asString
                "video_reward_urls" -> value.asJsonArray.forEachIndexed { _, element ->
                    Uri.parse(element.asString)?.let { videoRewardUrls.add(it) }
                }
                "use_third_party_container_height" -> useThirdPartyContainerHeight = value.asBoolean
                "renderers" -> value.asJsonArray.forEachIndexed { _, element ->
                    element.asString?.let { renderers.add(it) }
                }
                "is_analytics_logging_enabled" -> analyticsLoggingEnabled = value.asBoolean
                "recursive_signal_collection" -> recursiveSignalCollection = value.asJsonArray
                "rule_line_external_id" -> ruleLineExternalId = value.asString
                "manual_tracking_urls" -> value.asJsonArray.forEachIndexed { _, element ->
                    Uri.parse(element.asString)?.let { manualTrackingUrls.add(it) }
                }
                "render_serially" -> renderSerially = value.asBoolean
                "flow_control" -> flowControl = value.asBoolean
                else -> mu0.a(s1_2(key))
            }
        }

        // Post-processing
        if (impressionType == v1_2.THIRD_PARTY_SDK_CALLBACK ||
            (adType == u8_2.NATIVE && adapterOnlyThirdPartyImpression)
        ) {
            // A THIRD_PARTY_SDK_CALLBACK impression type, or a NATIVE ad whose adapter owns the
            // third-party impression, overrides whatever showable_impression_type was sent.
            showableImpressionType = y1_2.THIRD_PARTY_SDK_CALLBACK
        }

        // Runs after the loop because "data" may arrive after "adapters", and resolution reads
        // adapterData.
        adapterClassNames.replaceAll { adapterName ->
            resolveAdapterClassName(adapterData, adapterName)
        }

        // The !! throws when dl1.b returned null for the analytics map; the catch then turns that
        // into a null result. Argument order must match z1_2's parameter list exactly, since many
        // adjacent parameters share types.
        return z1_2(
            activeView,
            adapterClassNames,
            adapterData,
            adapterResponseInfoKey,
            adLoadUrls,
            adNetworkClassName,
            adSizes,
            adSourceName,
            adSourceId,
            adSourceInstanceName,
            adSourceInstanceId,
            adType,
            adEventValue,
            allocationId,
            allowPubOwnedAdView,
            allowPubRenderedAttribution,
            analyticsEventParametersMap!!,
            bidResponse,
            bufferClickUrlAsReadyToPing,
            cacheHitUrls,
            nativeRequiredAssetViewability,
            clickUrls,
            index,
            contentUrl,
            containerSizes,
            debugDialogString,
            debugSignals,
            enableLockScreenAd,
            extras,
            fillUrls,
            forceDisableHardwareAcceleration,
            id,
            impressionType,
            impressionUrls,
            adMarkup,
            requestId,
            orientation,
            closableAreaDisabled,
            collapsible,
            customCloseBlocked,
            enableOmid,
            scrollAware,
            manualTrackingUrls,
            noFillUrls,
            omidSettings,
            parallelKey,
            presentationUrls,
            presentationErrorTimeout,
            presentationErrorUrls,
            qdata,
            recursiveRequestParameters,
            recursiveSignalCollection,
            renderers,
            renderSerially,
            showTestLabel,
            renderTimeout,
            backendQueryId,
            videoRewardUrls,
            transactionId,
            validFromTimestamp,
            videoCompleteUrls,
            videoStartUrls,
            rewards,
            rtbNativeRequiredAssets,
            ruleLineExternalId,
            safeBrowsing,
            analyticsLoggingEnabled,
            showableImpressionType,
            testModeEnabled,
            useThirdPartyContainerHeight,
            waterMark,
            offlineAdConfig,
            swipeableAdConfig,
            playPrewarmOptions,
            networkPingConfig,
            preloadSortValue,
            preloadSortType,
            adHasSlots,
            flowControl,
            postClickLifecycleMonitoringDuration,
            responseInfoExtrasOverride,
        )
    } catch (e: Exception) {
        // Both arguments are the same exception, so the record comes from e.
        val wrapped = wrapError(e, e)
        // The message is appended to the record's s list, falling back to the class name when e
        // has no message.
        wrapped.s.add(e.message ?: e.javaClass.name)
        // Callers see null for every parse failure and cannot tell missing fields from malformed
        // ones.
        return null
    }
}

/**
 * Returns a copy of [buffer] with twice its current size as capacity.
 */
fun expandBuffer(buffer: GrowableBuffer): GrowableBuffer = buffer.withCapacity(buffer.size * 2)

/**
 * Selects the codec; the URL-safe variant is returned without padding.
 */
fun selectBase64Codec(useUrlSafe: Boolean): ByteCodec {
    // The URL-safe codec is returned as is if it already lacks padding; otherwise a copy with the
    // same alphabet and null padding is built. DEFAULT is returned untouched.
    return if (useUrlSafe) ByteCodecs.URL_SAFE.let { codec ->
        if (codec.padding == null) codec
        else ByteCodec(codec.alphabet, null)
    } else ByteCodecs.DEFAULT
}

/**
 * Invokes [block] with this string unless it is blank; returns null otherwise.
 */
fun String.invokeIfNotBlank(block: (String) -> Any?): Any? {
    // A blank receiver such as "  " returns null without calling block, and a block that itself
    // returns null gives the same result.
    return if (!this.isBlank()) block(this) else null
}

/**
 * Convert an ad error to an error description string.
 */
fun describeAdError(error: pu0): String {
    // The INTERNAL_ERROR code takes precedence over every subtype check below.
    if (error.a() == wd1.INTERNAL_ERROR) return sl0.INTERNAL_ERROR.a()

    // av0 shares the INTERNAL_ERROR description.
    if (error is av0) return sl0.INTERNAL_ERROR.a()
    if (error is zu0) {
        val e = error
        // zu0's c, d and e fields are combined into one WebView HTTP error message.
        return "WebView HTTP error ${e.c}: ${e.d} on url: ${e.e}"
    }
    if (error is bv0) return sl0.WEB_VIEW_DESTROYED_ERROR.a()
    if (error is tu0) return error.c
    if (error is qu0) {
        val e = error
        // Uses e when present, otherwise the string form of c.
        return e.e ?: e.c.toString()
    }
    if (error is su0) return error.c.toString()
    if (error is ru0) return error.toString()
    if (error is wu0) return error.c
    if (error is uu0) return error.c
    if (error is yu0) return error.c
    if (error is vu0) return error.c
    // Reached only for a pu0 subtype not listed above.
    throw NoWhenBranchMatchedException()
}

/**
 * Returns the reason why [view] is not visible, or null if it is visible.
 */
fun getViewVisibilityReason(view: View): String? {
    // Attachment is checked first, so a detached view that is also GONE reports "notAttached".
    if (!view.isAttachedToWindow) return "notAttached"
    // 8, 4 and 0 are the platform values of View.GONE, View.INVISIBLE and View.VISIBLE.
    if (view.visibility == 8) return "viewGone"
    if (view.visibility == 4) return "viewInvisible"
    if (view.visibility != 0) return "viewNotVisible"
    // Only an exact 0.0 alpha counts; a view at alpha 0.01 is reported visible.
    if (view.alpha == 0.0f) return "viewAlphaZero"
    return null
}


/**
 * Resolves the actual adapter class name. For class names listed in [z1_2.D0]
 * the real name is read from the "class_name" entry of [adapterData].
 */
fun resolveAdapterClassName(
    adapterData: JsonObject,
    className: String,
): String {
    // Only names contained in z1_2.D0 are redirected; all others pass through unchanged.
    if (className in z1_2.D0) {
        try {
            // A missing "class_name" makes get return null and the call throw, as does a
            // non-string value; either way the catch falls back to className.
            return adapterData.get("class_name").asString
        } catch (e: Exception) { /* fallback to original name */ }
    }
    // Also the result when the lookup above fails.
    return className
}


/**
 * Queries whether VERBOSE logging is enabled for the install referrer tag.
 */
fun probeReferrerVerboseLog() {
    Log.isLoggable("InstallReferrerClient", Log.VERBOSE)
}

/**
 * Executes the attestation mechanism corresponding to the provided mechanism name.
 * This method determines whether the specified mechanism is eligible for execution
 * and, if so, invokes it accordingly.
 *
 * @param context The application context used to create the attestation mechanism.
 * @param mechanism The name of the attestation mechanism to execute.
 * @param attestRequest The attestation request to be processed by the mechanism.
 */
fun runAttestation(
    context: Context?,
    mechanism: String?,
    attestRequest: c7_2,
) {
    try {
        // A null context, a null mechanism, or one that is blank after trimming ends the call with
        // no effect.
        if (context == null || mechanism == null || mechanism.trim().isEmpty()) {
            return
        }

        // Called with the context before lk_2.d is consulted.
        lk_2.a(context)

        val mechanismStatus = lk_2.d[mechanism]
        // A mechanism with no entry in lk_2.d is treated like one whose status returns false.
        if (!(mechanismStatus?.a() ?: false)) return

        // The factory may return null for the name, in which case nothing runs.
        val mechanismInstance =
            FlagFactory.createAttestationMechanism(
                context,
                mechanism,
            ) ?: return

        // Any exception from lookup, creation or this call is caught below and not rethrown.
        mechanismInstance.a(attestRequest)
    } catch (exception: Exception) {
        "Error during attestation with mechanism: $mechanism"
    }
}

/**
 * Handles a URI that is expected to trigger an attestation flow.
 * The method validates the URI, extracts its query parameters,
 * and dispatches an attestation request if the URI contains
 * a valid attestation method.
 *
 * @param uri The URI containing attestation-related query parameters.
 */
fun handleAttestUri(uri: Uri) {
    // The block either produces the parameter map or returns from the whole function, so later
    // code runs only for a valid attest URI.
    val params: MutableMap<String, String?> = try {
        val method = uri.getQueryParameter("method")

        // A missing or empty method parameter stops processing.
        if (TextUtils.isEmpty(method)) {
            uri.toString()
            return
        }

        // "attest" is the only method value that continues; matching is exact and case-sensitive.
        when (method) {
            "attest" -> Unit
            else -> return
        }

        val queryParams: MutableMap<String, String?> = HashMap()
        // getQueryParameter returns the first value for each name, so repeated parameters keep
        // only their first occurrence.
        for (paramName in uri.queryParameterNames) {
            queryParams[paramName] = uri.getQueryParameter(paramName)
        }
        queryParams
    } catch (e: Exception) {
        uri.toString()
        return
    }

    try {
        val mechanismValue = params["mechanism"]
        // A failed cast or a null context field throws here and is swallowed by the catch, so no
        // attestation runs.
        val context = (c7_2.b_5.a as Context).applicationContext

        // The whole parameter map, including method and mechanism, goes into the request.
        runAttestation(context, mechanismValue, c7_2(params))
    } catch (e: Exception) {
        // Failures end the call silently; callers get no signal.
        return
    }
}

/** Checks that [value] is non-null, throwing [IllegalStateException] if not. */
fun requireFieldSet(type: Class<*>, value: Any?) {
    // The message uses canonicalName, which is null for anonymous and local classes.
    if (value == null) throw IllegalStateException("${type.canonicalName} must be set")
}

/**
 * Configure thread pool: set keep-alive from flags, then update pool sizes.
 * The maximum size is raised before the core size so the core never exceeds it.
 */
fun configureThreadPool(executor: ThreadPoolExecutor, poolSize: Int, flags: jr0) {
    // The keep-alive comes from the flag store, falling back to 10 seconds.
    val keepAliveTime: Duration = flags.a(
        "gad:thread_keep_alive_time",
        AdConfigParsers.defaultDuration(10, DurationUnit.SECONDS, "gad:thread_keep_alive_time"),
        go.j,
    )
    // Converted to whole milliseconds, so any sub-millisecond part is dropped.
    executor.setKeepAliveTime(keepAliveTime.inWholeMilliseconds, TimeUnit.MILLISECONDS)

    // Growing from max 4 to 8: setting core to 8 first would exceed the old max and make
    // ThreadPoolExecutor throw IllegalArgumentException, so max is raised first.
    if (poolSize > executor.maximumPoolSize) {
        executor.maximumPoolSize = poolSize
        executor.corePoolSize = poolSize
    } else {
        // Shrinking from max 8 to 4: lowering max first would put it below the current core and
        // throw, so core is lowered first.
        executor.corePoolSize = poolSize
        executor.maximumPoolSize = poolSize
    }
}

/**
 * Detects if the device is an emulator by examining build properties
 * Returns true if the device is an emulator
 */
fun isEmulator(): Boolean {
    // On API 31 and above, a fingerprint containing "generic" or "emulator" or "ranchu" hardware
    // counts. Below API 31, only a device name starting with "generic" counts.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // Android 12+ (API 31) - Check fingerprint and hardware
        Build.FINGERPRINT.contains("generic") ||
        Build.FINGERPRINT.contains("emulator") ||
        Build.HARDWARE.contains("ranchu")
    } else {
        // Android 11 and below - Check for generic device
        Build.DEVICE.startsWith("generic")
    }
}

/** True unless the byte is a UTF-8 continuation byte (0x80..0xBF). */
fun Byte.isNotContinuationByte(): Boolean {
    // Bytes are signed, so 0x80..0xBF are -128..-65. For example, 0xC3 (-61) gives true and 0xA9
    // (-87) gives false; ASCII bytes are non-negative and always give true.
    return this > -65
}
