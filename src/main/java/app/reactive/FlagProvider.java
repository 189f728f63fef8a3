/*
 * Packs several unrelated small behaviours into one class: flag lookups, int-to-enum conversion, a
 * wall clock, byte-range copying, an attestation handler and empty start-up-result getters. The
 * int kind chooses the branch in getFlagValue and toEnum, and the other methods ignore it. The
 * fifteen static constants hold kinds 15 to 29 and match the cases of getFlagValue. toEnum matches
 * kinds 6 and 9, so every static constant here takes its default branch.
 */
package app.reactive;

import dramerex.c72;
import dramerex.c7_2;
import dramerex.n30;
import dramerex.wp;
import dramerex.xv0;

import android.content.Context;

import androidx.webkit.WebViewStartUpResult;

import app.core.AdResponseHelpers;
import app.core.ByteRangeCopier;
import app.core.Clock;
import app.core.Flusher;

import app.async.FlagRegistry;
import app.async.FlagSupplier;

import com.google.android.gms.internal.measurement.c5_2;
import com.google.android.gms.internal.measurement.d4_2;
import com.google.android.gms.internal.measurement.e4_2;
import com.google.android.gms.internal.measurement.e5_2;
import com.google.android.gms.internal.measurement.f4;
import com.google.android.gms.internal.measurement.q3_2;
import com.google.android.gms.internal.measurement.s3_2;
import com.google.android.gms.internal.measurement.w3_2;
import com.google.android.gms.internal.measurement.x3_2;
import com.google.android.gms.internal.measurement.z3_2;

import enums.EnumLookup;

import js.AttestationListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public final class FlagProvider implements WebViewStartUpResult, EnumLookup, Clock, ByteRangeCopier, Flusher, AttestationListener, FlagSupplier {
    public static final FlagProvider FLAG_BOOLEAN;
    public static final FlagProvider FLAG_UNINSTALL_AD_ID_CACHE_TIME;
    public static final FlagProvider FLAG_STRING;
    public static final FlagProvider FLAG_CONVERSIONS_PER_DAY;
    public static final FlagProvider FLAG_SGTM_URL;
    public static final FlagProvider FLAG_MONITORING_PERIOD;
    public static final FlagProvider FLAG_SGTM_RETRY_COUNT;
    public static final FlagProvider FLAG_SGTM_MIN_DELAY;
    public static final FlagProvider FLAG_BACKOFF_PERIOD;
    public static final FlagProvider FLAG_DEBUG_UPLOAD_INTERVAL;
    public static final FlagProvider FLAG_BLACKLIST_REFRESH_INTERVAL;
    public static final FlagProvider FLAG_RETRY_COUNT;
    public static final FlagProvider FLAG_FILTER_RESULT_MAX_COUNT;
    public static final FlagProvider FLAG_TEST_STRING;
    public static final FlagProvider FLAG_TEST_INT;
    /**
     * Selects the branch in getFlagValue and toEnum; no other method reads it.
     */
    public final int kind;

    static {
        // Each constant gets a distinct kind from 15 to 29 in declaration order. Kinds 15 to 28
        // match cases 15 to 28 of getFlagValue, and FLAG_TEST_INT's 29 takes the default case.
        FLAG_BOOLEAN = new FlagProvider(15);
        FLAG_UNINSTALL_AD_ID_CACHE_TIME = new FlagProvider(16);
        FLAG_STRING = new FlagProvider(17);
        FLAG_CONVERSIONS_PER_DAY = new FlagProvider(18);
        FLAG_SGTM_URL = new FlagProvider(19);
        FLAG_MONITORING_PERIOD = new FlagProvider(20);
        FLAG_SGTM_RETRY_COUNT = new FlagProvider(21);
        FLAG_SGTM_MIN_DELAY = new FlagProvider(22);
        FLAG_BACKOFF_PERIOD = new FlagProvider(23);
        FLAG_DEBUG_UPLOAD_INTERVAL = new FlagProvider(24);
        FLAG_BLACKLIST_REFRESH_INTERVAL = new FlagProvider(25);
        FLAG_RETRY_COUNT = new FlagProvider(26);
        FLAG_FILTER_RESULT_MAX_COUNT = new FlagProvider(27);
        FLAG_TEST_STRING = new FlagProvider(28);
        FLAG_TEST_INT = new FlagProvider(29);
    }

    public FlagProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public void handleAttest(String attestKind, JSONObject attestationArgs) {
        // Any attestKind other than "attest", including null, returns at once; equals is called on
        // the literal, so a null kind cannot throw.
        if (!"attest".equals(attestKind)) {
            return;
        }
        // Any Exception is caught and dropped. A missing mechanism or version key throws from
        // getString and ends the method before runAttestation is reached; exceptions from
        // runAttestation are swallowed too.
        try {
            String mechanism = attestationArgs.getString("mechanism");
            String version = attestationArgs.getString("version");
            // c72.a turns the nested attestationArgs object into a HashMap; the put on the next
            // line then overwrites any version key that map already held.
            HashMap data = c72.a(attestationArgs.getJSONObject("attestationArgs"));
            data.put("version", version);
            // The context comes from the static c7_2.b_5.a and is narrowed to its application
            // context. runAttestation then gets the mechanism and the map wrapped in a new c7_2.
            AdResponseHelpers.runAttestation(((Context) c7_2.b_5.a).getApplicationContext(), mechanism, new c7_2(data));
        } catch (Exception ignored) {
        }
    }

    @Override
    public void flush() {
    }

    @Override
    public long now() {
        // Wall-clock milliseconds from System.currentTimeMillis, so successive values can jump if
        // the system clock is changed.
        return System.currentTimeMillis();
    }

    /**
     * All four WebViewStartUpResult getters return null rather than an empty list or a zero.
     */
    @Override
    public Long getMaxTimePerTaskInUiThreadMillis() {
        return null;
    }

    @Override
    public List getNonUiThreadBlockingStartUpLocations() {
        return null;
    }

    @Override
    public Long getTotalTimeInUiThreadMillis() {
        return null;
    }

    @Override
    public List getUiThreadBlockingStartUpLocations() {
        return null;
    }

    /**
     * Reads the flag for this kind and returns it boxed: Boolean for kind 15, String for 17, 19
     * and 28, and Integer for 18, 21, 26, 27 and the default case. Kinds 16, 20, 22, 23, 24 and 25
     * return Long.
     */
    @Override
    public Object getFlagValue() {
        switch (kind) {
            // Kind 15 uses its own lookup chain through w3_2.b.a and z3_2.b instead of s3_2.
            // Unboxing a null from z3_2.b.get() would throw NullPointerException.
            case 15 -> {
                ((z3_2) (x3_2) w3_2.b.a.get()).getClass();
                boolean booleanValue = (Boolean) z3_2.b.get();
                return new Boolean(booleanValue);
            }
            case 16 -> {
                // Reading the static FlagRegistry.flags makes sure FlagRegistry is initialized
                // before the flag is looked up; every case from 16 onward starts this way.
                List flags = FlagRegistry.flags;
                ((s3_2) q3_2.b.get()).getClass();
                // The get() result before this line is used only for getClass(), so that step runs
                // q3_2.b.get() for its effects and throws NullPointerException if it returns null.
                // Here s3_2.a.f takes a number, a default (3600000) and the flag key, and get()
                // yields the value as a Long.
                return (Long) s3_2.a.f(1, 3600000L, "measurement.app_uninstalled_additional_ad_id_cache_time").get();
            }
            case 17 -> {
                List flags = FlagRegistry.flags;
                ((f4) (e4_2) d4_2.b.a.get()).getClass();
                // Kind 17 reads its string through the d4_2 and f4 chain rather than s3_2.
                return (String) f4.b.get();
            }
            case 18 -> {
                List flags = FlagRegistry.flags;
                ((s3_2) q3_2.b.get()).getClass();
                // The Long is narrowed by an (int) cast, so the caller gets an Integer: the
                // default 10000 stays 10000, but a stored 2147483648 would come back as
                // -2147483648. Cases 21, 26, 27 and the default case narrow the same way.
                return (int) ((Long) s3_2.a.f(68, 10000L, "measurement.upload.max_conversions_per_day").get())
                        .longValue();
            }
            case 19 -> {
                List flags = FlagRegistry.flags;
                ((s3_2) q3_2.b.get()).getClass();
                // For string flags, h takes the key before the default value, the reverse of the
                // order f uses.
                return (String) s3_2.a.h(16, "measurement.sgtm.google_signal.url",
                        "https://app-measurement.com/s/d").get();
            }
            case 20 -> {
                List flags = FlagRegistry.flags;
                ((s3_2) q3_2.b.get()).getClass();
                return (Long) s3_2.a.f(29, 86400000L, "measurement.monitoring.sample_period_millis").get();
            }
            case 21 -> {
                List flags = FlagRegistry.flags;
                ((s3_2) q3_2.b.get()).getClass();
                return (int) ((Long) s3_2.a.f(42, 10L, "measurement.sgtm.batch.retry_max_count").get()).longValue();
            }
            case 22 -> {
                List flags = FlagRegistry.flags;
                ((s3_2) q3_2.b.get()).getClass();
                return (Long) s3_2.a.f(49, 1000L, "measurement.sgtm.upload.min_delay_after_broadcast").get();
            }
            case 23 -> {
                List flags = FlagRegistry.flags;
                ((s3_2) q3_2.b.get()).getClass();
                return (Long) s3_2.a.f(63, 43200000L, "measurement.upload.backoff_period").get();
            }
            case 24 -> {
                List flags = FlagRegistry.flags;
                ((s3_2) q3_2.b.get()).getClass();
                return (Long) s3_2.a.f(9, 1000L, "measurement.upload.debug_upload_interval").get();
            }
            case 25 -> {
                List flags = FlagRegistry.flags;
                ((s3_2) q3_2.b.get()).getClass();
                return (Long) s3_2.a.f(34, 604800000L, "measurement.upload.refresh_blacklisted_config_interval")
                        .get();
            }
            case 26 -> {
                List flags = FlagRegistry.flags;
                ((s3_2) q3_2.b.get()).getClass();
                return (int) ((Long) s3_2.a.f(76, 6L, "measurement.upload.retry_count").get()).longValue();
            }
            case 27 -> {
                List flags = FlagRegistry.flags;
                ((s3_2) q3_2.b.get()).getClass();
                return (int) ((Long) s3_2.a.f(22, 200L, "measurement.audience.filter_result_max_count").get())
                        .longValue();
            }
            case 28 -> {
                List flags = FlagRegistry.flags;
                ((e5_2) c5_2.b.get()).getClass();
                // The test string flag is read through e5_2, with "---" as its default.
                return (String) e5_2.a.h(5, "measurement.test.string_flag", "---").get();
            }
            // Kind 29 and any kind not listed above, including 6 and 9, end up here.
            default -> {
                List flags = FlagRegistry.flags;
                ((e5_2) c5_2.b.get()).getClass();
                // With the default of -2 the narrowed result is the Integer -2.
                return (int) ((Long) e5_2.a.f(3, -2L, "measurement.test.int_flag").get()).longValue();
            }
        }
    }

    /**
     * Maps an int to an enum constant for kind 6, kind 9 and every other kind. A value outside
     * each table falls back to a fixed constant, so the result is never null.
     */
    @Override
    public Object toEnum(int value) {
        switch (kind) {
            case 6 -> {
                n30 status = switch (value) {
                    case 0 -> n30.UNSPECIFIED;
                    case 1 -> n30.TAILORED_WARNING_CT_BASE;
                    case 2 -> n30.TAILORED_WARNING_CT;
                    case 3 -> n30.TAILORED_WARNING_CT_ACCOUNT_INFO;
                    case 4 -> n30.TAILORED_WARNING_SUSPICIOUS_BASE;
                    case 5 -> n30.TAILORED_WARNING_SUSPICIOUS;
                    default -> null;
                };
                // Unmatched values collapse onto UNSPECIFIED, the same constant that value 0 maps
                // to.
                return status == null ? n30.UNSPECIFIED : status;
            }
            case 9 -> {
                xv0 format = switch (value) {
                    case 0 -> xv0.FORMAT_UNKNOWN;
                    case 1 -> xv0.FORMAT_BANNER;
                    case 2 -> xv0.FORMAT_INTERSTITIAL;
                    case 3 -> xv0.FORMAT_REWARDED;
                    case 4 -> xv0.FORMAT_REWARDED_INTERSTITIAL;
                    case 5 -> xv0.FORMAT_APP_OPEN;
                    case 6 -> xv0.FORMAT_NATIVE;
                    case 7 -> xv0.FORMAT_ICON;
                    case 8 -> xv0.FORMAT_SWIPEABLE_INTERSTITIAL;
                    default -> null;
                };
                // Unmatched formats map to UNRECOGNIZED, not FORMAT_UNKNOWN, so value 0 and value
                // 42 give different results. In the other two branches an unknown value collapses
                // onto the value-0 constant.
                return format == null ? xv0.UNRECOGNIZED : format;
            }
            // Kinds 15 to 29, the kinds of all the static constants, take this branch.
            default -> {
                wp signal = switch (value) {
                    case 0 -> wp.UNKNOWN;
                    case 1 -> wp.COLLECTED_BIDDING_SIGNAL;
                    default -> null;
                };
                return signal == null ? wp.UNKNOWN : signal;
            }
        }
    }

    @Override
    public String getInterfaceName() {
        // The same fixed name is returned for every kind.
        return "omidJsAttestationListener";
    }

    @Override
    public byte[] copyRange(int start, int count, byte[] source) {
        // Copies count bytes starting at start: start 2 and count 3 on a 5-byte array give bytes 2
        // to 4, and on a 4-byte array the missing last byte is filled with zero. A start beyond
        // the length throws ArrayIndexOutOfBoundsException, and a negative count throws
        // IllegalArgumentException.
        return Arrays.copyOfRange(source, start, count + start);
    }
}
