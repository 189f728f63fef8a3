/*
 * Search list entry for a term with an id, name, payload and pinned flag.
 */
package com.valtenix.smooth.ui.search

class SearchTermItem(
    val termId: String,
    val termName: String,
    val payload: Any?,
    val isPinned: Boolean
) : SearchBaseAdapter()
