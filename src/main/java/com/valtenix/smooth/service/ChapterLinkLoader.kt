/*
 * Sends a fetched chapter link down one of three paths: an empty URL shows a no-link notice on the
 * main thread, a VIP chapter for a non-VIP user is blocked with a spoken message, and any other
 * link is played as a local chapter.
 */
package com.valtenix.smooth.service

import com.valtenix.smooth.model.PlayManage
import com.valtenix.smooth.model.resp.LinkResp
import com.valtenix.smooth.room.entities.BookChapter
import com.jeremyliao.liveeventbus.LiveEventBus
import config.ConstantBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogManager

internal class ChapterLinkLoader(
    private val service: BookPlayService,
    private val chapter: BookChapter,
) {
    suspend operator fun invoke(resp: LinkResp) {
        // This is set before the branch, so autoResume follows the response's VIP flag even when
        // playback is blocked or no link was returned.
        BookPlayService.autoResume = resp.isVip
        if (resp.chapterUrl.isEmpty()) {
            withContext(Dispatchers.Main) {
                NoResourceLinkNotifier(service).invoke()
            }
        } else if (resp.isVip && !ConstantBase.isVip()) {
            // Only statuses 1 and 5 are reset to 0 and broadcast; any other status is left as it
            // is.
            if (PlayManage.status == 1 || PlayManage.status == 5) {
                PlayManage.status = 0
                LiveEventBus.get("audioState").post(0)
            }
            service.updateSleepTimer(true)
            LiveEventBus.get("vip_show").post("")
            service.speak("本章为VIP章节，购买VIP后才可以收听哦")
        } else {
            service.playLocalChapter(chapter, resp.chapterUrl)
        }
        LogManager.log("loadContent: $resp")
    }
}
