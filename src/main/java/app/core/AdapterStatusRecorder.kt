/*
 * Records one adapter's details, initialization state and elapsed milliseconds as an AdapterStatus
 * under its name in the caller's map.
 */
package app.core

import adapterinfo.AdapterDetails
import dramerex.AdapterStatus
import initstate.InitializationState

import java.util.LinkedHashMap

import kotlin.time.DurationUnit
import kotlin.time.toDuration

object AdapterStatusRecorder {
    fun recordAdapterStatus(
        adapterStatusMap: LinkedHashMap<String, AdapterStatus>,
        adapterName: String,
        s: InitializationState,
        r: AdapterDetails,
        t: Long,
    ) {
        val ad = t.toDuration(DurationUnit.MILLISECONDS)
        val e = AdapterStatus(r, s, ad)
        // A repeated name replaces the earlier status, and LinkedHashMap keeps that key at its
        // first insertion position.
        adapterStatusMap[adapterName] = e
    }
}
