/*
 * Wraps a repository call as a plain suspend () -> Int, so a caller can run it in a coroutine and
 * receive only the count of returned entries.
 */
package com.valtenix.smooth.ui.source

import com.valtenix.smooth.source.BookSourceRegistry

/**
 * 按 [isUrl] 选择以链接或文本方式处理 [value]，返回结果列表的条目数。
 */
class BookSourceCreateRequest(
    private val isUrl: Boolean,
    private val value: String,
) : suspend () -> Int {
    override suspend fun invoke(): Int {
        return if (isUrl) {
            BookSourceRegistry.repository().importFromUrl(value).size
        } else {
            BookSourceRegistry.repository().fetchSourcesFromUrl(value).size
        }
    }
}
