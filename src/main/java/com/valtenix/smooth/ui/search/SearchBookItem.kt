/*
 * Search list entry holding a book id, name and optional source.
 */
package com.valtenix.smooth.ui.search

import com.dalravik.sourceengine.BookSource

class SearchBookItem(
    val bookId: String,
    val bookName: String,
    val source: BookSource?,
) : SearchBaseAdapter()
