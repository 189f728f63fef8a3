/*
 * Creates a mediation adapter from a class name by reflection through its no-argument constructor,
 * then wraps it according to the interfaces it implements. RTB requests accept only an RtbAdapter.
 * Otherwise, a LegacyAdapter that supports the requested format is wrapped first when flag is 0,
 * with SdkAdapter as the fallback. Any exception or unmatched type gives null.
 */
package app.core

import dramerex.b03
import dramerex.e52
import dramerex.ko1
import dramerex.qw2
import com.google.android.gms.ads.mediation.MediationBannerAdapter
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter
import com.google.android.gms.ads.mediation.MediationNativeAdapter
import com.google.android.gms.ads.mediation.rtb.RtbAdapter
import mediation.LegacyAdapter
import mediation.SdkAdapter

class AdapterLoader {
    fun createAdapter(
        adapterClassName: String,
        isRtb: Boolean = false,
        flag: Int = 0,
        requestType: qw2 = qw2.UNKNOWN,
    ): MediationAdapterWrapper? {
        try {
            val adapterClass = Class.forName(adapterClassName)
            // A missing class or missing no-argument constructor throws here and ends in the catch
            // that returns null.
            val adapterInstance = adapterClass.getDeclaredConstructor().newInstance()

            if (isRtb) {
                if (adapterInstance is RtbAdapter) {
                    return b03(adapterInstance)
                }
            } else {
                if (adapterInstance is LegacyAdapter) {

                    // Legacy adapters are only used when they support the requested format
                    if (((requestType == qw2.BANNER && adapterInstance is MediationBannerAdapter) ||
                            (requestType == qw2.INTERSTITIAL && adapterInstance is MediationInterstitialAdapter) ||
                            (requestType == qw2.NATIVE && adapterInstance is MediationNativeAdapter)) &&
                        flag == 0
                    ) {
                        // For example, BANNER with an adapter implementing MediationBannerAdapter
                        // and flag 0 gives e52, while flag 1 or the default UNKNOWN skips to the
                        // SdkAdapter check.
                        return e52(adapterInstance)
                    }
                }
                // A LegacyAdapter that did not match the format or flag also reaches this check,
                // so an adapter implementing both types is wrapped by ko1.
                if (adapterInstance is SdkAdapter) {
                    return ko1(adapterInstance)
                }
            }
        } catch (e: Exception) {
            return null
        }
        return null
    }
}
