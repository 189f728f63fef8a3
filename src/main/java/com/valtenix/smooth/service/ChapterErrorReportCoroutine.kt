/*
 * Sends a chapter error report as a comment whose text carries the book name, chapter title and
 * chapter id.
 */
package com.valtenix.smooth.service

import com.valtenix.smooth.model.resp.Default
import com.valtenix.smooth.network.repository.submitComment

suspend fun BookPlayService.reportChapterError(chapterId: String): Default =
    executor.value.submitComment(
        "404Error  标题:$bookName  副标题:$chapterTitle  章节Id:$chapterId",
        1,
        0L
    )
