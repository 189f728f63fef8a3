package app.config

import app.json.SerializedKey

/**
 * Serialized with the given keys; adUnitId and versionCode may be null.
 */
data class ConfigLoaderRequest(
    @field:SerializedKey("app_id") val appId: String,
    @field:SerializedKey("ad_unit_id") val adUnitId: String?,
    @field:SerializedKey("is_init") val isCalledFromInit: Boolean,
    @field:SerializedKey("pn") val packageName: String,
    @field:SerializedKey("version") val versionCode: Int?,
    @field:SerializedKey("js") val afmaVersion: String,
    @field:SerializedKey("experiment_ids") val experimentIds: String,
)
