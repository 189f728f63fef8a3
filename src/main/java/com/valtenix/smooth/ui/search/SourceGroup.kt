/*
 * One bucket's results with its id, label and platform flag, used when merging results.
 */
package com.valtenix.smooth.ui.search

class SourceGroup(
    val sourceId: String,
    val label: String,
    val isPlatform: Boolean,
    val candidates: Collection<SearchBookItem2>
)
