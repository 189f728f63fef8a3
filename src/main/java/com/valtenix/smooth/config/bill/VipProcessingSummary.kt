/*
 * Immutable result holding a set of completed token strings and a retry flag.
 */
package com.valtenix.smooth.config.bill

data class VipProcessingSummary(
    val completedTokens: Set<String>,
    val needsRetry: Boolean
)
