/*
 * Bundles many unrelated interface implementations into one class, each answering with a fixed
 * value, a platform call or a small fallback. The kind given to the constructor changes only the
 * toString text; the code getters return the same number for every kind. The companion computes
 * tab indicator rectangles that applyIndicatorBounds blends between two tabs, and holds a shared
 * DEFAULT_INSTANCE of kind 9. registerAdapter files listeners under a per-config entry while
 * holding the ConfigRegistry class lock, then asks the SDK handler to refresh. lookup tries one
 * resolver and then the system resolver.
 */
package app.emoji

import adconfig.ConfigHandler
import adconfig.ConfigListener
import adhandlerimpl.DefaultSdkHandler
import adregistry.ConfigEntry
import adregistry.ConfigRegistry
import adsdk.SdkHolder
import anim.Interpolation
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.os.Bundle
import android.util.Log
import android.view.View
import app.core.LogManager
import codes.CodeProvider
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import common.Component
import extractor.ExtractorInput
import extractor.SeekMap
import functions.Consumer
import java.io.IOException
import java.net.InetAddress
import java.net.UnknownHostException
import logging.Logger
import logging.LoggerFactory
import mediacodec.CodecList
import ogg.PageSeeker
import ogg.StreamReader
import okhttp3.Dns
import seeking.UnseekableSeekMap
import sqlite.OpenHelper
import sqlite.OpenHelperFactory
import sqliteframework.FrameworkOpenHelper
import subtitle.SubtitleParser
import subtitle.SubtitleParserFactory
import tabs.TabItemView

/**
 * Most overrides ignore their arguments, so one instance can be handed to any of these interfaces
 * at once.
 */
open class CompositeAdapter : CodecList, LoggerFactory, CodeProvider, OpenHelperFactory, Consumer, Continuation<Any?, Any?>, SubtitleParserFactory,
    ConfigHandler,
    Component,
    PageSeeker,
    Dns {

    /**
     * Kind 14 reports "EmptyConsumer"; every other kind uses Object's default, which is the class
     * name plus a hash.
     */
    override fun toString(): String {
        val ret: String
        when (kind) {
            14 -> ret = "EmptyConsumer"

            else -> ret = super.toString()
        }

        return ret
    }

    companion object {

        @JvmStatic
        fun computeIndicatorRect(tabLayout: TabLayout, tabView: View?): RectF {
            if (tabView == null) {
                return RectF()
            }

            // Tab items are measured by their content, at least 24dp wide;
            // any other view uses its own bounds.
            if (!tabLayout.B
                && tabView is TabItemView
            ) {
                var indicatorWidth: Int
                val tabItem = tabView
                var width = tabItem.contentWidth
                val height = tabItem.contentHeight
                val minWidth: Int =
                    com.google.android.material.internal.p_2.e(
                        tabItem.context,
                        24
                    ).toInt()
                // Content narrower than the minimum is widened to it, so a tab with little content
                // still gets a visible indicator.
                if (width >= minWidth) {
                    indicatorWidth = width
                } else {
                    indicatorWidth = minWidth
                }
                val tabLeft: Int = tabItem.left
                val tabRight: Int = tabItem.right
                val tabCenterX: Int = (tabLeft + tabRight) / 2
                val tabTop: Int = tabItem.top
                val tabBottom: Int = tabItem.bottom
                val tabCenterY: Int = (tabTop + tabBottom) / 2
                // Halving truncates, so an odd width of 61 produces a rectangle 60 wide around the
                // centre.
                val left: Int = tabCenterX - (indicatorWidth / 2)
                val top: Int = tabCenterY - (height / 2)
                val right: Int = tabCenterX + (indicatorWidth / 2)
                val bottom: Int = tabCenterY + (height / 2)
                return RectF(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
            } else {
                return RectF(
                    tabView.getLeft().toFloat(),
                    tabView.getTop().toFloat(),
                    tabView.getRight().toFloat(),
                    tabView.getBottom().toFloat()
                )
            }
        }

        @JvmStatic
        fun createLinePath(startX: Float, startY: Float, x: Float, y: Float): Path {
            val linePath = Path()
            linePath.moveTo(startX, startY)
            linePath.lineTo(x, y)
            return linePath
        }

        /**
         * Nullable and writable by any caller; nothing in this class assigns it.
         */
        @JvmField
        var instance: CompositeAdapter? = null

        /**
         * Created when the companion initialises, with kind 9.
         */
        @JvmField
        val DEFAULT_INSTANCE = CompositeAdapter(9)

    }

    /**
     * Registering the same config key twice reuses its entry, so every listener for that key ends
     * up in one ConfigEntry. A null config skips the registry but still triggers the refresh. If
     * entries is null, the call throws a NullPointerException.
     */
    fun registerAdapter(
        context: Context?,
        config: com.bykv.vk.openvk.qam.qam.qam.lej.a_2?,
        adapter: ConfigListener?
    ) {
        // Holding the class lock makes the lookup and the insert one step, so two threads can't
        // create separate entries for the same key.
        synchronized(ConfigRegistry::class.java) {
            if (config != null) {
                var strategy: ConfigEntry? =
                    ConfigRegistry.entries!![config.xp()] as ConfigEntry?
                if (strategy == null) {
                    strategy = ConfigEntry(config)
                    ConfigRegistry.entries!![config.xp()] = strategy

                    config.wc()
                    config.xp()
                }
                // Runs for both new and existing entries, after the entry is stored in the map.
                strategy.addListener(adapter)
                config.wc()
                config.xp()
            }
        }

        // Runs outside the registry lock. A handler of any other type than DefaultSdkHandler fails
        // the cast with a ClassCastException.
        val handler = SdkHolder.handler
        if (handler != null) {
            (handler as DefaultSdkHandler).refresh()
        }
    }

    /**
     * Only left and right move between the two tab rectangles. Top and bottom are copied from the
     * drawable's current bounds, so the vertical values from computeIndicatorRect go unused. Float
     * edges are truncated to Int before blending.
     */
    fun applyIndicatorBounds(
        tabLayout: TabLayout,
        startTab: View?,
        endTab: View?,
        positionProgress: Float,
        indicator: Drawable
    ) {
        val startIndicatorRect: RectF = computeIndicatorRect(tabLayout, startTab)
        val endIndicatorRect: RectF = computeIndicatorRect(tabLayout, endTab)
        // Interpolate left and right between both tabs; top and bottom stay as they are.
        indicator.setBounds(
            Interpolation.lerp(
                positionProgress, startIndicatorRect.left.toInt(),
                endIndicatorRect.left.toInt()
            ),
            indicator.getBounds().top,
            Interpolation.lerp(
                positionProgress,
                startIndicatorRect.right.toInt(),
                endIndicatorRect.right.toInt()
            ),
            indicator.getBounds().bottom
        )
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(packageManager: PackageManager, packageName: String): Array<Signature>? {
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    }

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * The reader is ignored; this constructor always sets kind 15.
     */
    constructor(reader: StreamReader?) {
        this.kind = 15
    }

    @JvmField
    val kind: Int

    /**
     * Ignores the name and returns the same shared logger for every caller.
     */
    override fun getLogger(name: String): Logger {
        return org.slf4j.helpers.d_2.NOP_LOGGER
    }

    /**
     * Pairs with getAdapter, which returns the platform codec count. Valid indices run from zero
     * to that count minus one.
     */
    override fun getCodecInfoAt(i: Int): MediaCodecInfo {
        return MediaCodecList.getCodecInfoAt(i)
    }

    /**
     * Returns a new unseekable map on each call.
     */
    override fun createSeekMap(): SeekMap {
        return UnseekableSeekMap(-9223372036854775807L)
    }

    @Throws(IOException::class)
    override fun then(task: Task<Any?>): Any? {
        if (task.isSuccessful()) {
            return task.result as Bundle?
        } else {
            if (Log.isLoggable("Rpc", Log.DEBUG)) {
                val message =
                    "Error making request: " + task.exception.toString()
            }

            throw IOException("SERVICE_NOT_AVAILABLE", task.exception)
        }
    }

    /**
     * These getters return fixed codes: public 36, rx 37, auth 38, private 39, sync 40 and tx 41.
     * Both branches of each when give the same value, so the result never depends on kind.
     */
    override fun getRx(): Int {
        val codec: Int
        codec = when (this.kind) {
            4 -> 37
            else -> 37
        }
        return codec
    }

    override fun getAuth(): Int {
        val codec: Int
        codec = when (this.kind) {
            4 -> 38
            else -> 38
        }
        return codec
    }

    override fun getPrivate(): Int {
        val codec: Int
        codec = when (this.kind) {
            4 -> 39
            else -> 39
        }
        return codec
    }

    override fun getSync(): Int {
        val codec: Int
        codec = when (this.kind) {
            4 -> 40
            else -> 40
        }
        return codec
    }

    override fun getTx(): Int {
        val codec: Int
        codec = when (this.kind) {
            4 -> 41
            else -> 41
        }
        return codec
    }

    override fun getAdapter(): Int {
        return MediaCodecList.getCodecCount()
    }

    override fun getPublic(): Int {
        val codec: Int
        codec = when (this.kind) {
            4 -> 36
            else -> 36
        }
        return codec
    }

    override fun isFeatureRequired(s: String?, codecCapabilities: MediaCodecInfo.CodecCapabilities?): Boolean {
        return false
    }

    /**
     * Capabilities are ignored. The answer is true only for the secure-playback feature name
     * combined with the MIME type "video/avc".
     */
    override fun isFeatureSupported(
        codecMimeType: String?,
        mimeType: String?,
        capabilities: MediaCodecInfo.CodecCapabilities?
    ): Boolean {
        return (MediaCodecInfo.CodecCapabilities.FEATURE_SecurePlayback == codecMimeType &&
                "video/avc" == mimeType)
    }

    override fun getCueReplacementBehavior(format: androidx.media3.common.s_2?): Int {
        return 1
    }

    /**
     * Each configuration field is cast to the type the helper expects, and a mismatch throws
     * ClassCastException. The values are passed in the order context, name, callback, then the two
     * remaining fields.
     */
    override fun createOpenHelper(configuration: com.google.android.material.internal.a_2): OpenHelper {
        val cacheKey: String? = configuration.d as String?

        var callback: androidx.compose.runtime.snapshots.g_2? =
            configuration.e as androidx.compose.runtime.snapshots.g_2?

        val context: Context? = configuration.c as Context?
        return FrameworkOpenHelper(context, cacheKey, callback, configuration.a_4, configuration.b)

    }

    override fun supportsFormat(format: androidx.media3.common.s_2?): Boolean {
        return false
    }

    /**
     * supportsFormat answers false for every format, so any call here throws. Callers must check
     * supportsFormat first.
     */
    override fun createParser(format: androidx.media3.common.s_2?): SubtitleParser {
        throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
    }

    override fun secureDecodersExplicit(): Boolean {
        return false
    }

    /**
     * Consumes nothing from the input and always reports -1. startSeek below keeps no state, so
     * seeking changes nothing.
     */
    override fun read(input: ExtractorInput?): Long {
        return -1L
    }

    override fun startSeek(position: Long) {}

    /**
     * Discards whatever value it receives.
     */
    override fun accept(data: Any?) {
    }

    // Uses the primary resolver and falls back to the system one when it fails.
    @Throws(
        UnknownHostException::class
    )
    override fun lookup(hostname: String): List<InetAddress> {
        try {
            // Any Exception from this first resolver triggers the fallback, not only
            // UnknownHostException.
            return Dns.tp.lookup(hostname)
        } catch (e: Exception) {
            LogManager.log.warn(
                "DNS解析失败，使用系统默认: " + hostname,
                e
            )
            try {
                // The system resolver's array is copied into a list in its original order.
                return listOf<InetAddress>(
                    *InetAddress.getAllByName(
                        hostname
                    )
                )
            } catch (fallbackEx: Exception) {
                LogManager.log.error(
                    "DNS完全失败: " + hostname,
                    fallbackEx
                )
                // The fallback's own exception is rethrown after logging, so callers see the
                // system resolver's failure rather than the first one.
                throw fallbackEx
            }
        }
    }

}
