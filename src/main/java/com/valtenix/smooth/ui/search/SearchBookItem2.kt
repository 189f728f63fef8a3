/*
 * Immutable search result row that carries a book's display fields, an optional platform book id
 * and the source hits merged into it.
 */
package com.valtenix.smooth.ui.search

import com.dalravik.sourceengine.SourceSearchBook

data class SearchBookItem2(

    val name: String,

    val author: String,

    val coverUrl: String?,

    val intro: String?,

    val category: String?,

    val score: String? = null,

    val durationText: String? = null,

    val isVip: Boolean = false,

    val platformBookId: String? = null,

    val sourceCandidates: List<SourceSearchBook> = emptyList()
)
