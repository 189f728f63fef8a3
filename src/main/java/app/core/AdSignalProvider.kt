/*
 * Builds two JSON array strings that describe consent and privacy keys. Each JSON text is passed
 * to the inherited `a` together with a key name and `go.o`, and the result is cast to String. If
 * `a` returns anything that is not a String, that cast throws.
 */
package app.core

import dramerex.go
import dramerex.mz
import com.google.gson.JsonArray
import com.google.gson.JsonObject

class AdSignalProvider(flagStore: FlagStore) : go(flagStore) {
    /**
     * Returns the value derived from an 18-element array with one entry per key, in the order
     * listed. Only the key name and its declared value type are recorded here, not the values
     * themselves.
     */
    fun buildSignalsJson(): String {
        val signals = JsonArray()
        // For example, this adds
        // {"bk":"IABTCF_AddtlConsent","sk":"IABTCF_AddtlConsent","type":<STRING's a>}.
        signals.add(buildConsentEntry("IABTCF_AddtlConsent", mz.STRING))
        signals.add(buildConsentEntry("IABConsent_CMPPresent", mz.BOOLEAN))
        signals.add(buildConsentEntry("IABTCF_CmpSdkID", mz.NUMBER))
        signals.add(buildConsentEntry("IABConsent_ConsentString", mz.STRING))
        signals.add(buildConsentEntry("IABTCF_gdprApplies", mz.NUMBER))
        signals.add(buildConsentEntry("IABGPP_HDR_GppString", mz.STRING))
        signals.add(buildConsentEntry("IABGPP_GppSID", mz.STRING))
        signals.add(buildConsentEntry("gad_has_consent_for_cookies", mz.NUMBER))
        signals.add(buildConsentEntry("IABConsent_ParsedPurposeConsents", mz.STRING))
        signals.add(buildConsentEntry("personalized_ad_status", mz.STRING))
        signals.add(buildConsentEntry("IABTCF_PolicyVersion", mz.NUMBER))
        signals.add(buildConsentEntry("IABUSPrivacy_String", mz.STRING))
        signals.add(buildConsentEntry("IABTCF_PurposeConsents", mz.STRING))
        signals.add(buildConsentEntry("gad_rdp", mz.NUMBER))
        signals.add(buildConsentEntry("IABConsent_SubjectToGDPR", mz.STRING))
        signals.add(buildConsentEntry("IABTCF_TCString", mz.STRING))
        signals.add(buildConsentEntry("IABConsent_ParsedVendorConsents", mz.STRING))
        signals.add(buildConsentEntry("UMP_eids", mz.STRING))
        return a("gads:sp:json_string", signals.toString(), go.o) as String
    }

    /**
     * Describes two consent checks, each pairing a key with the value to match.
     */
    fun buildConsentCheckMap(): String {
        val consentCheckMap = JsonArray()
        consentCheckMap.add(
          JsonObject().apply {
            addProperty("consent_key", "gad_has_consent_for_cookies")
            // `consent_value_match` is stored as the string "0", while `consent_value_type` is the
            // number 1. Keep these JSON types as they are when editing.
            addProperty("consent_value_match", "0")
            addProperty("consent_value_type", 1)
          },
        )
        consentCheckMap.add(
          JsonObject().apply {
            addProperty("consent_key", "IABTCF_gdprApplies")
            addProperty("consent_value_match", "1")
            addProperty("consent_value_type", 1)
          },
        )
        // The array text is passed to `a` under its own key name, separately from the signals
        // list.
        return a("gads:full_consent_check_map", consentCheckMap.toString(), go.o) as String
    }

    companion object {
        @JvmStatic
        fun buildConsentEntry
                (bk: String, type: mz): JsonObject = JsonObject().apply {
            addProperty("bk", bk)
            addProperty("sk", bk)
            addProperty("type", type.a)
        }
    }
}
