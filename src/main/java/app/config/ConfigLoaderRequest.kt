/*
 * Describes the config loader request body; Gson writes each field under its annotated JSON key.
 */
package app.config

import com.google.gson.annotations.SerializedName

/**
 * adUnitId and versionCode may be null; the other fields are required.
 */
data class ConfigLoaderRequest(
    @field:SerializedName("app_id") val appId: String,
    @field:SerializedName("ad_unit_id") val adUnitId: String?,
    @field:SerializedName("is_init") val isCalledFromInit: Boolean,
    @field:SerializedName("pn") val packageName: String,
    @field:SerializedName("version") val versionCode: Int?,
    @field:SerializedName("js") val afmaVersion: String,
    @field:SerializedName("experiment_ids") val experimentIds: String,
)
