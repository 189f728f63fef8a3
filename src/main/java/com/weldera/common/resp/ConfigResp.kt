/*
 * Response payload holding a list of named config entries.
 */
package com.weldera.common.resp

import androidx.annotation.Keep

@Keep
data class ConfigResp(val others: List<Other>)
