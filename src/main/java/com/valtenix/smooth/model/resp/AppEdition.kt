/*
 * A plain data holder; @Keep keeps it through code shrinking.
 */
package com.valtenix.smooth.model.resp

import androidx.annotation.Keep

@Keep
data class AppEdition(
    val editionCode: Int,
    val upgradeContent: String,
    val status: Int,
    val forceUpdate: Int,
)
