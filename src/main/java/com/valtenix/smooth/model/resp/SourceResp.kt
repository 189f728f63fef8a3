/*
 * Response holding an optional URL JSON string plus examine and version numbers, each with a
 * default.
 */
package com.valtenix.smooth.model.resp

import androidx.annotation.Keep

@Keep
data class SourceResp(
    val erpBookUrlJson: String? = null, val examine: Int = 0, val version: Int = 0
)
