package com.valtenix.smooth.source

import com.valtenix.smooth.room.entities.BookInfo

/** Platform books load from the backend, rule books through their book source. */
object BookSourceFactory {

    val platformBookSource by lazy { BookRemoteSource() }
    val source get() = platformBookSource

    private val ruleProvider by lazy { RuleBookProvider() }

    fun getRuleBookProvider() = ruleProvider
    fun ruleBookSource() = ruleProvider
    fun ruleSource() = ruleProvider
    fun instance() = ruleProvider
    fun getInstance() = ruleProvider
    fun get() = ruleProvider

    fun provider(book: BookInfo): BookSource = if (book.isRuleBook) ruleProvider else platformBookSource
}
