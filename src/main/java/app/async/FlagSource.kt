/*
 * Bundles many unrelated callback and factory roles into one class whose only state is the integer
 * kind set at construction. The kind chooses which value get() reads. The companion holds one
 * shared instance for each kind from 0 to 13, and the secondary constructors set kinds 18, 22 and
 * 27, which all land in get()'s last branch. Most other overrides are empty, return a constant, or
 * pass straight to a platform call: media sources are bound from a ParcelFileDescriptor, binders
 * become an HpoaService, and lifecycle listeners are started when added. Two methods create shared
 * manager singletons lazily under a lock on this instance.
 */
package app.async

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.IBinder
import android.os.ParcelFileDescriptor
import android.os.Process
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.s0_2
import binder.BinderInterfaceFactory
import bitmap.DecodeCallbacks
import bitmap.MediaInitializer
import com.valtenix.smooth.ConsentManager
import com.valtenix.smooth.MyApp
import com.valtenix.smooth.RewardAdManager
import com.google.android.gms.internal.measurement.b6_2
import com.google.android.gms.internal.measurement.d6_2
import com.google.android.gms.internal.measurement.f5_2
import com.google.android.gms.internal.measurement.h5_2
import com.google.android.gms.internal.measurement.j4_2
import com.google.android.gms.internal.measurement.l4_2
import com.google.android.gms.internal.measurement.l5_2
import com.google.android.gms.internal.measurement.m4_2
import com.google.android.gms.internal.measurement.n5_2
import com.google.android.gms.internal.measurement.o4_2
import com.google.android.gms.internal.measurement.q3_2
import com.google.android.gms.internal.measurement.s3_2
import com.google.android.gms.internal.measurement.s4_2
import com.google.android.gms.internal.measurement.u4_2
import events.ResultListener
import host.HostConfig
import hsdp.HpoaService
import hsdp.HpoaServiceProxy
import lifecycle.Lifecycle
import lifecycle.LifecycleListener
import lifecycle.LifecycleProvider
import matching.Matcher
import modules.VersionPolicy
import modules.Versions
import org.json.JSONObject
import pool.BitmapPool
import selection.SelectionResult
import java.io.Serializable

/**
 * Only get() reads kind, and nothing changes it after construction.
 */
class FlagSource (
    @JvmField val kind: Int
) : FlagSupplier, BinderInterfaceFactory, Matcher, DecodeCallbacks, MediaInitializer, ResultListener,
    Lifecycle, LifecycleProvider, androidx.datastore.core.d_2, VersionPolicy {

    override fun removeListener(listener: LifecycleListener) {
    }

    /**
     * The listener is started as soon as it is added and no list is kept, so removeListener has
     * nothing to undo.
     */
    override fun addListener(listener: LifecycleListener) { listener.onStart() }

    override fun onResult(i: Int, serializable: Serializable) {
    }

    override fun onObtainBounds() {}

    /**
     * Rejects every input, including null.
     */
    override fun matches(o: Any?): Boolean = false

    /**
     * Rethrows the given exception, so this never returns normally.
     */
    override fun g(exception: androidx.datastore.core.c_2): Any { throw exception }

    // Selects the remote module (1) when it is newer, the local one (-1) otherwise, and 0 when neither exists.
    override fun selectModule(context: Context, s: String, versions: Versions): SelectionResult {
        val result = SelectionResult()
        result.localVersion = versions.getLocalVersion(context, s)
        result.remoteVersion = versions.getRemoteVersion(context, s, true)
        val localVersion = result.localVersion
        // Ties favour the local copy: local 5 and remote 5 give -1, while local 5 and remote 7
        // give 1.
        if (localVersion != 0) {
            result.selection = if (localVersion >= result.remoteVersion) -1 else 1
        } else {
            // With no local version, a remote version of 0 gives 0, while remote 3 gives 1 because
            // 0 >= 3 is false.
            result.selection = if (result.remoteVersion == 0) 0
            else if (localVersion >= result.remoteVersion) -1 else 1
        }

        return result
    }

    /**
     * Sets kind 22, which get() handles in its else branch.
     */
    constructor() : this(22) {
        "UID: [${Process.myUid()}]  PID: [${Process.myPid()}] ".plus("PhoneskyVerificationUtils")
    }

    /**
     * Sets kind 18; the JSON fields read here are not stored, so this instance acts like any kind
     * outside 0 to 12.
     */
    constructor(obj: JSONObject) : this(18) {
        obj.optString("billingPeriod")
        obj.optString("priceCurrencyCode")
        obj.optString("formattedPrice")
        obj.optLong("priceAmountMicros")
        obj.optInt("recurrenceMode")
        obj.optInt("billingCycleCount")
    }

    /**
     * Sets kind 27; neither argument is kept.
     */
    constructor(config: HostConfig, fragmentItem: s0_2) : this(27)

    @Suppress("PropertyName") companion object {
        // Each constant's kind matches one branch of get(); kind 13, like any value not listed
        // there, goes to the else branch.
        @JvmField val CUSTOM_PARAMS_LIMIT = FlagSource(0)
        @JvmField val APP_INSTANCE_ID_TTL = FlagSource(1)
        @JvmField val ATTRIBUTION_URI_SCHEME = FlagSource(2)
        @JvmField val ATTRIBUTION_APP_ALLOWLIST = FlagSource(3)
        @JvmField val UPLOAD_BATCH_SIZE = FlagSource(4)
        @JvmField val MAX_TRIGGER_URIS = FlagSource(5)
        @JvmField val NOTIFY_APP_DELAY = FlagSource(6)
        @JvmField val FEATURE_FLAG_7 = FlagSource(7)
        @JvmField val FEATURE_FLAG_8 = FlagSource(8)
        @JvmField val FEATURE_FLAG_9 = FlagSource(9)
        @JvmField val ATTRIBUTION_SERVICE_ENABLED = FlagSource(10)
        @JvmField val MAX_TRIGGER_URIS_ENABLED = FlagSource(11)
        @JvmField val FEATURE_FLAG_12 = FlagSource(12)
        @JvmField val FEATURE_FLAG_13 = FlagSource(13)

        @JvmStatic
        fun tintViewDrawables(i: Int, view: View?) {
            if(view == null) { return }
            if (view is TextView) {
                // getCompoundDrawables returns left, top, right and bottom, so the four slots read
                // below are always filled, with null where a side has no drawable.
                val length = view.compoundDrawables.size
                val complexArray = arrayOfNulls<Drawable?>(length)
                var complexCount = 0

                view.compoundDrawables.forEach {
                    // mutate() gives the drawable its own state, so the tint does not spread to
                    // other views that share the same resource; null entries stay null.
                    complexArray[complexCount] = it?.mutate().apply { this?.setTint(i) }
                    complexCount++
                }

                // setCompoundDrawables keeps each drawable's current bounds rather than resetting
                // them to intrinsic size.
                view.setCompoundDrawables(
                    complexArray[0],
                    complexArray[1],
                    complexArray[2],
                    complexArray[3]
                )
            } else if(view is ImageView) {
                // A missing drawable stays null and is set back as null.
                val imageDrawable = view.drawable?.mutate()
                imageDrawable?.setTint(i)

                view.setImageDrawable(imageDrawable)
            }
        }
    }

    override fun initializeExtractor(extractor: MediaExtractor, obj: Any) {
        // obj must be a ParcelFileDescriptor or the cast throws ClassCastException; the descriptor
        // is not closed here.
        extractor.setDataSource((obj as ParcelFileDescriptor).fileDescriptor)
    }

    override fun initializeRetriever(retriever: MediaMetadataRetriever, obj: Any) {
        // Same rule as initializeExtractor: obj must be a ParcelFileDescriptor.
        retriever.setDataSource((obj as ParcelFileDescriptor).fileDescriptor)
    }

    override fun asInterface(iBinder: IBinder?): Any? {
        // A null binder gives null, matching the usual AIDL asInterface contract.
        return if (iBinder == null) null
        else {
            // queryLocalInterface returns the implementing object only when the binder lives in
            // this process, and null otherwise.
            val queryLocalInterface = iBinder
                .queryLocalInterface("com.google.android.play.core.hsdp.protocol.IHpoaService")

            // A local HpoaService is returned directly; a null or unrelated result falls back to a
            // proxy that wraps the binder with the same descriptor string.
            queryLocalInterface.takeIf { it is HpoaService } as HpoaService?
                ?: HpoaServiceProxy(iBinder, "com.google.android.play.core.hsdp.protocol.IHpoaService", 4)
        }
    }

    override fun onDecodeComplete(bitmap: Bitmap, pool: BitmapPool) {}

    // Each instance supplies the value of one measurement flag, chosen by kind.
    override fun get(): Any? {
        // The result type depends on kind: 0, 4, 5 and 6 give Int, 1 gives Long, 2 and 3 give
        // String, and 7 onward give Boolean, so callers must cast for each kind. Each branch first
        // fetches and casts a holder object before reading, and a wrong runtime type throws
        // ClassCastException.
        return when(kind) {
            0 -> {
                q3_2.b.get() as s3_2
                (s3_2.a.f(23, 27L, "measurement.upload.max_item_scoped_custom_parameters").get() as Long).toInt()
            }
            1 -> {
                q3_2.b.get() as s3_2
                s3_2.a.f(62, 7200000L, "measurement.redaction.app_instance_id.ttl").get() as Long
            }
            2 -> {
                q3_2.b.get() as s3_2
                s3_2.a.h(60, "measurement.rb.attribution.uri_scheme", "https").get() as String
            }
            3 -> {
                q3_2.b.get() as s3_2
                s3_2.a.h(32, "measurement.rb.attribution.app_allowlist", "").get() as String
            }
            4 -> {
                q3_2.b.get() as s3_2
                (s3_2.a.f(75, 65536L, "measurement.upload.max_batch_size").get() as Long).toInt()
            }
            5 -> {
                q3_2.b.get() as s3_2
                (s3_2.a.f(25, 0L, "measurement.rb.attribution.max_trigger_uris_queried_at_once").get() as Long).toInt()
            }
            6 -> {
                q3_2.b.get() as s3_2
                (s3_2.a.f(30, 3000L, "measurement.rb.attribution.notify_app_delay_millis").get() as Long).toInt()
            }
            7 -> {
                m4_2.b.a.get() as o4_2
                o4_2.b.get() as Boolean
            }
            8 -> {
                b6_2.b.a.get() as d6_2
                d6_2.a.get() as Boolean
            }
            9 -> {
                j4_2.b.a.get() as l4_2
                l4_2.b.get() as Boolean
            }
            10 -> {
                f5_2.b.get() as h5_2
                h5_2.a.b(6, "measurement.rb.attribution.service", true).get() as Boolean
            }
            11 -> {
                f5_2.b.get() as h5_2
                h5_2.a.b(4, "measurement.rb.attribution.service.enable_max_trigger_uris_queried_at_once", true)
                    .get() as Boolean
            }
            12 -> {
                l5_2.b.a.get() as n5_2
                n5_2.a.get() as Boolean
            }
            else -> {
                s4_2.b.a.get() as u4_2
                u4_2.b.get() as Boolean
            }
        }
    }

    fun logIfLoggable(s: String) {
        // Level 5 is Log.WARN.
        Log.isLoggable("PlayCore", 5)
    }

    /**
     * The unlocked read serves the common case, and the second read inside synchronized stops a
     * thread that waited on this monitor from building a second RewardAdManager.
     */
    fun getManager(app: MyApp): RewardAdManager = RewardAdManager.instance ?: synchronized(this) {
        RewardAdManager.instance ?: RewardAdManager(app).also {
            RewardAdManager.instance = it
        }
    }

    /**
     * Same pattern for ConsentManager, using the same lock as getManager.
     */
    fun getHelper(context: Context): ConsentManager = ConsentManager.instance ?: synchronized(this) {
        ConsentManager.instance ?: ConsentManager(context).also {
            ConsentManager.instance = it
        }
    }
}
