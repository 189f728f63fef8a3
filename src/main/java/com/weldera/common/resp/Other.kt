/*
 * Single named config entry whose value may be any non-null type.
 */
package com.weldera.common.resp

import androidx.annotation.Keep

@Keep
data class Other(val name: String, val value:Any)
