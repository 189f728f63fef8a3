package com.valtenix.smooth.source

import com.valtenix.smooth.room.entities.BookInfo

/** Platform books load from the backend, rule books through their book source. */
object BookSourceFactory {

    val platformBookSource by lazy { BookRemoteSource() }
    val source get() = platformBookSource

    private val ruleBookProvider by lazy { RuleBookProvider() }

    fun getRuleBookProvider() = ruleBookProvider
    fun ruleBookSource() = ruleBookProvider
    fun ruleSource() = ruleBookProvider
    fun instance() = ruleBookProvider
    fun getInstance() = ruleBookProvider
    fun get() = ruleBookProvider

    fun provider(book: BookInfo): BookSource = if (book.isRuleBook) ruleBookProvider else platformBookSource
}
