/*
 * A search-result row for one book from one source, with a display label and a count of sources.
 */
package com.valtenix.smooth.ui.search

data class SearchBookItem3(
    val sourceId: String,
    val item: SearchBookItem2,
    val sourceLabel: String,
    val sourceCount: Int
) : SearchRowBase() {
    /**
     * The key is "b:" plus source id plus platform book id. Without that id it uses the first
     * candidate's book URL, or the text "null" if there is neither.
     */
    override fun getTitle(): String =
        "b:$sourceId:${item.platformBookId ?: item.sourceCandidates.firstOrNull()?.bookUrl}"

    override fun toString(): String =
        "Book(sourceId=$sourceId, item=$item, sourceLabel=$sourceLabel, sourceCount=$sourceCount)"
}
