package com.valtenix.smooth.ui.search

data class SearchBookItem3(
    val sourceId: String,
    val item: SearchBookItem2,
    val sourceLabel: String,
    val sourceCount: Int
) : SearchRowBase() {
    /**
     * Row key "b:<sourceId>:<id>"; without platformBookId, uses first candidate's book URL, else
     * text "null".
     */
    override val title: String
        get() = "b:$sourceId:${item.platformBookId ?: item.sourceCandidates.firstOrNull()?.getBookUrl()}"

    override fun toString(): String =
        "Book(sourceId=$sourceId, item=$item, sourceLabel=$sourceLabel, sourceCount=$sourceCount)"
}
