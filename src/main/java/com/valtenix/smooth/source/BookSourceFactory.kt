package com.valtenix.smooth.source

import com.valtenix.smooth.room.entities.BookInfo

/** Platform books load from the backend, rule books through their book source. */
object BookSourceFactory {

    val platformBookSource by lazy { BookRemoteSource() }

    private val ruleProvider by lazy { RuleBookProvider() }

    fun getRuleBookProvider() = ruleProvider

    fun provider(book: BookInfo): BookSource = if (book.isRuleBook) ruleProvider else platformBookSource
}
