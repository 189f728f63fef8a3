/*
 * Immutable row model for one source tab: identity, label, count, loading and selection state,
 * plus shared color and name-pattern constants.
 */
package com.valtenix.smooth.ui.search

import com.valtenix.smooth.R

data class SearchSourceTab(
    val id: String,
    val name: String,
    val colorIndex: Int,
    val count: Int,
    val loading: Boolean,
    val selected: Boolean
) {
    companion object {
        /**
         * colorIndex selects from this array of nine colors. The adapter treats -1 as no color.
         */
        val colorResIds = intArrayOf(
            R.color.search_source_platform,
            R.color.search_source_1,
            R.color.search_source_2,
            R.color.search_source_3,
            R.color.search_source_4,
            R.color.search_source_5,
            R.color.search_source_6,
            R.color.search_source_7,
            R.color.search_source_8
        )
        /**
         * Matches two ASCII letters, optional whitespace, then 听书 or 聽書, and captures the letters.
         */
        val langTagPattern = Regex("^([A-Za-z]{2})\\s*(听书|聽書)$")
    }
}
