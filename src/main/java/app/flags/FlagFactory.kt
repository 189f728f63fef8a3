/*
 * Packs several unrelated roles into one class, and the immutable kind given at construction picks
 * its behaviour. get() switches on kind to read one measurement setting from the shared flag
 * registry and returns it boxed as Any. Kinds without their own case, including 29, fall through
 * to a lazily created double flag cached in slot 2 of an atomic array. valueForNumber also
 * switches on kind, while the inset, byte and copy methods ignore it. The companion holds preset
 * instances for kinds 15 to 29 plus stateless URI, thread and attestation helpers.
 */
package app.flags

import dramerex.dw0
import dramerex.km1
import dramerex.lm0
import dramerex.yw
import dramerex.zt3

import android.content.Context
import android.net.Uri
import android.os.Looper
import android.util.Log
import android.view.View

import common.ByteSource
import common.EnumResolver
import common.InstanceFactory

import config.ConfigSource

import measurement.FlagRegistry
import measurement.FlagValueSource

import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.a7_2
import com.google.android.gms.internal.measurement.b4_2
import com.google.android.gms.internal.measurement.c4_2
import com.google.android.gms.internal.measurement.c5_2
import com.google.android.gms.internal.measurement.d4_2
import com.google.android.gms.internal.measurement.e4_2
import com.google.android.gms.internal.measurement.e5_2
import com.google.android.gms.internal.measurement.f4
import com.google.android.gms.internal.measurement.id_2
import com.google.android.gms.internal.measurement.ld_2
import com.google.android.gms.internal.measurement.q3_2
import com.google.android.gms.internal.measurement.s3_2
import com.google.android.material.internal.s_2
import com.google.android.material.internal.t_2

import java.util.Arrays
import java.util.concurrent.atomic.AtomicReferenceArray

import org.chromium.support_lib_boundary.SpeculativeLoadingConfigBoundaryInterface

import text.ranges.ViewHelper
import text.ranges.WindowInsetsWrapper

class FlagFactory : s_2, ByteSource, InstanceFactory, EnumResolver, SpeculativeLoadingConfigBoundaryInterface, FlagValueSource {

    /**
     * Selects the branch taken by get() and valueForNumber(); it is set once, so an instance
     * always answers the same way.
     */
    @JvmField
    val kind : Int;
    constructor(kind : Int) {
        this.kind = kind;
    }

    /**
     * The flag argument is ignored; every instance built this way has kind 8, which get() sends to
     * the else branch and valueForNumber() sends to the yw lookup.
     */
    constructor(marker: Boolean) : this(8)


    /**
     * Callers must cast the result to their kind's type: Boolean for 15, String for 16, 17, 19 and
     * 28, Int for 18 and 21, Long for 20 and 22 to 27, Double for everything else.
     */
    override fun get(): Any {
    when (kind) {
        15 ->{
            a4_2.b.a.get() as b4_2 as c4_2
            val enabled = (c4_2.a.get() as Boolean)
            return enabled
        }
        16 ->{
            (FlagRegistry.flags).run {
                q3_2.b.get() as s3_2
                // This call passes number, name, then a default string, whereas the calls
                // returning Long pass number, default, then name.
                return (s3_2.a.h(
                    4,
                    "measurement.gbraid_campaign.campaign_params_triggering_info_update",
                    "gclid,gbraid,gad_campaignid"
                ).get() as String)
            }
        }
        17 ->{
            (FlagRegistry.flags).run {
                d4_2.b.a.get() as e4_2 as f4
                return f4.c.get() as String
            }
        }

        18-> {
            (FlagRegistry.flags).run {
                q3_2.b.get() as s3_2
                // The Long is narrowed with toInt(), which keeps only the low 32 bits, so a stored
                // value above Int.MAX_VALUE would come back wrapped, possibly negative; kind 21
                // does the same, while the other Long kinds return it unchanged.
                return (s3_2.a.f(
                    74,
                    10L,
                    "measurement.upload.max_realtime_events_per_day"
                ).get() as Long).toInt()
            }
        }
        19->{
            (FlagRegistry.flags).run {
                q3_2.b.get() as s3_2
                return s3_2.a.h(
                    44,
                    "measurement.sgtm.service_upload_apps_list",
                    ""
                ).get() as String
            }
        }

        20->{
            (FlagRegistry.flags).run {
                q3_2.b.get() as s3_2
                return (s3_2.a.f(
                    52,
                    21600000L,
                    "measurement.sgtm.upload.retry_max_wait"
                ).get() as Long)
            }
        }
        21->{
            (FlagRegistry.flags).run {
                q3_2.b.get() as s3_2
                return (s3_2.a.f(
                    47,
                    5000L,
                    "measurement.sgtm.upload.max_queued_batches"
                ).get() as Long).toInt()
            }
        }
        22->{
            (FlagRegistry.flags).run {
                q3_2.b.get() as s3_2
                return (s3_2.a.f(
                    48,
                    600000L,
                    "measurement.sgtm.upload.min_delay_after_background"
                ).get() as Long)
            }
        }
        23->{
            (FlagRegistry.flags).run {
                q3_2.b.get() as s3_2
                return (s3_2.a.f(
                    79,
                    3600000L,
                    "measurement.upload.window_interval"
                ).get() as Long)
            }
        }
        24->{
            (FlagRegistry.flags).run {
                q3_2.b.get() as s3_2
                return (s3_2.a.f(
                    28,
                    500L,
                    "measurement.upload.minimum_delay"
                ).get() as Long)
            }
        }

        25->{
            (FlagRegistry.flags).run {
                q3_2.b.get() as s3_2
                return (s3_2.a.f(
                    64,
                    15000L,
                    "measurement.upload.initial_upload_delay_time"
                ).get() as Long)
            }
        }
        26->{
            (FlagRegistry.flags).run {
                q3_2.b.get() as s3_2
                return (s3_2.a.f(
                    73,
                    518400000L,
                    "measurement.upload.max_queue_time"
                ).get() as Long)
            }
        }
        27->{
            (FlagRegistry.flags).run {
                q3_2.b.get() as s3_2
                return (s3_2.a.f(
                    36,
                    5000L,
                    "measurement.service_client.idle_disconnect_millis"
                ).get() as Long)
            }
        }
        28->{
            (FlagRegistry.flags).run {
                q3_2.b.get() as s3_2
                return (s3_2.a.h(
                    7,
                    "measurement.config.url_authority",
                    "app-measurement.com"
                ).get() as String)
            }
        }
        else ->{
            (FlagRegistry.flags).run {
                c5_2.b.get() as e5_2
                val registry = e5_2.a
                val cache = registry.b as AtomicReferenceArray<Any?>
                // The cast is nullable because the slot stays null until the first call on any
                // thread fills it.
                var flag = cache.get(2) as ld_2?
                if (flag == null) {
                    // Create the flag lazily and publish it in slot 2; if another thread won, use its instance
                    flag = id_2("measurement.test.double_flag", (registry.c as a7_2).b as ConfigSource)
                    // compareAndSet succeeds only while slot 2 is null; the loop repeats only
                    // while the slot still reads null and exits once another thread has stored its
                    // instance, which is then read so all callers share one flag.
                    do {
                        if (cache.compareAndSet(2, null, flag)) {
                            return flag.get() as Double
                        }
                    } while (cache.get(2) == null)
                    flag = cache.get(2) as ld_2
                }
                return flag.get() as Double
            }
          }
        }
    }

    /**
     * Adds the insets to the saved padding and applies it: bottom goes to e, left and right go to
     * start (b) and end (d) by layout direction, and c gets nothing. Padding is mutated in place,
     * so two calls with the same object add the insets twice, and the insets are returned
     * unconsumed.
     */
    override fun z(view: View, insets: WindowInsetsWrapper, padding: t_2): WindowInsetsWrapper {
        padding.e = padding.e + insets.bottomInset()
        ViewHelper.viewMap
        // Direction 1 is View.LAYOUT_DIRECTION_RTL, so with left 10 and right 20 in RTL, start
        // grows by 20 and end by 10.
        val isRtl = (view.layoutDirection == 1)
        val startInset: Int = insets.leftInset()
        val endInset: Int = insets.rightInset()
        padding.b = padding.b + (if (isRtl) endInset else startInset)
        padding.d = padding.d + (if (isRtl) startInset else endInset)
        view.setPaddingRelative(padding.b, padding.c, padding.d, padding.e)
        return insets
    }

    override fun byteAt(bytes: zt3, index: Int): Byte {
        return bytes.a(index)
    }

    /**
     * Never returns null: a number with no match becomes the chosen type's UNRECOGNIZED constant.
     */
    override fun valueForNumber(number: Int): Any {
        when (kind) {
           10 ->{
               // For kind 10 only 0 is recognised, as TAG_UNKNOWN; 1 or any other number yields
               // UNRECOGNIZED.
               val tag = if (number == 0) dw0.TAG_UNKNOWN else null
               return tag ?: dw0.UNRECOGNIZED
           }
           6 ->{
                val value = km1.a(number)
                return value ?: km1.UNRECOGNIZED
            }
            else ->{
                val value = yw.a(number)
                return value ?: yw.UNRECOGNIZED
            }
        }
    }

    /**
     * Throws if length is negative or offset plus length runs past bytes; for six bytes, offset 2
     * and length 4 copies indexes 2 to 5.
     */
    override fun copyFrom(offset: Int, length: Int, bytes: ByteArray): ByteArray {
        val copy = ByteArray(length)
        System.arraycopy(bytes, offset, copy, 0, length)
        return copy
    }

    override fun substring(bytes: zt3, beginIndex: Int, endIndex: Int): zt3 {
        // Requires 0 <= beginIndex <= endIndex <= size; equal indexes give an empty result, and
        // size 5 with begin 1 and end 4 copies three bytes into an array not shared with the
        // source.
        if (beginIndex < 0 || beginIndex > endIndex || endIndex > bytes.a.size) {
            throw IndexOutOfBoundsException()
        }
        val copyOfRange = Arrays.copyOfRange(bytes.a, beginIndex, endIndex)
        return zt3(copyOfRange)
    }

    /**
     * A fresh kind-8 instance is built on every call.
     */
    override fun newInstance(): InstanceFactory {
        val flagFactory = FlagFactory(false)
        return flagFactory
    }

    override fun getMaxPrefetches(): Int {
        throw (java.lang.NullPointerException())
    }

    override fun getMaxPrerenders(): Int {
        throw (java.lang.NullPointerException())
    }

    override fun getPrefetchTTLSeconds(): Int {
        throw (java.lang.NullPointerException())
    }


    companion object {

        /**
         * One shared instance per kind from 15 to 29; flag29 has no case of its own and reads the
         * double flag.
         */
        @JvmField val flag15 = FlagFactory(15)
        @JvmField val flag16 = FlagFactory(16)
        @JvmField val flag17 = FlagFactory(17)
        @JvmField val flag18 = FlagFactory(18)
        @JvmField val flag19 = FlagFactory(19)
        @JvmField val flag20 = FlagFactory(20)
        @JvmField val flag21 = FlagFactory(21)
        @JvmField val flag22 = FlagFactory(22)
        @JvmField val flag23 = FlagFactory(23)
        @JvmField val flag24 = FlagFactory(24)
        @JvmField val flag25 = FlagFactory(25)
        @JvmField val flag26 = FlagFactory(26)
        @JvmField val flag27 = FlagFactory(27)
        @JvmField val flag28 = FlagFactory(28)
        @JvmField val flag29 = FlagFactory(29)

        @JvmStatic
        fun isGmsgMobileAdsUri(uri: Uri): Boolean {
            // Both parts are compared ignoring case, and a missing scheme or host gives false,
            // since equals on a literal with null is false.
            return ("gmsg".equals(uri.scheme, ignoreCase = true) &&
                    "mobileads.google.com".equals(uri.host, ignoreCase = true))
        }

        @JvmStatic
        fun isHttpUri(uri: Uri): Boolean {
            // Kotlin's nullable String.equals returns false for a null scheme, so URIs without a
            // scheme are not treated as HTTP.
            return (uri.scheme.equals("http", ignoreCase = true) ||
                    uri.scheme.equals("https", ignoreCase = true))
        }

        @JvmStatic
        fun isMainThread(): Boolean {
            // A thread with no looper gets null from myLooper(), which never equals the main
            // looper, so the result is false.
            return Looper.myLooper() == Looper.getMainLooper()
        }


        @JvmStatic
        fun createAttestationMechanism(
            context: Context?,
            errorString: String?
        ): lm0? {
            return try {
                // Only a non-null context plus a case-sensitive exact match of the constant below
                // produces an lm0; every other input returns null without logging.
                if (errorString == null || context == null) {
                    null
                } else if ("FireTVFOSDAT".equals(errorString)) {
                    lm0(context)
                } else {
                    null
                }
            } catch (e: Exception) {

                Log.e("FlagFactory", "Error creating attestation mechanism: ".plus(errorString), e)
               // An exception thrown while building lm0 is logged, and null is returned.
               null
            }
        }

    }
}
