/*
 * The footer row for one source's search results, keyed "f:" plus source id, with its load-more
 * state and auto-load flag.
 */
package com.valtenix.smooth.ui.search

data class SearchFooterItem(val sourceId: String, val state: LoadMoreState, val autoLoad: Boolean) :
    SearchRowBase() {
    override fun getTitle(): String =
        "f:$sourceId"

    override fun toString(): String =
        "Footer(sourceId=$sourceId, state=$state, autoLoad=$autoLoad)"
}
