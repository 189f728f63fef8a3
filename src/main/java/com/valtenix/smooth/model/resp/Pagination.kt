/*
 * Carries a count and five lists sharing element type T, one list per kind of entry.
 */
package com.valtenix.smooth.model.resp

import androidx.annotation.Keep

@Keep
data class Pagination<T>(
    val count: Int,
    val bookList: MutableList<T>,
    val termsList: MutableList<T>,
    val chapterList: MutableList<T>,
    val appOrderList: MutableList<T>,
    val labelList: MutableList<T>
)
