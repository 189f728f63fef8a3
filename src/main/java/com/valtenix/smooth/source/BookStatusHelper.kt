package com.valtenix.smooth.source

/** A rule book's end status from its category and latest chapter: 2 finished, 1 ongoing. */
object BookStatusHelper {
    private val endWords = listOf("完结", "完本", "大结局", "全集")

    fun endStatusOf(kind: String?, lastChapter: String?): Int =
        if (endWords.any { kind.orEmpty().contains(it) || lastChapter.orEmpty().contains(it) }) 2 else 1

    fun getEndStatus(kind: String?, lastChapter: String?) = endStatusOf(kind, lastChapter)
}
