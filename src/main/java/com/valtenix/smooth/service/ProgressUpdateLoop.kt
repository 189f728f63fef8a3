/*
 * Runs once a second while the scope is active. It posts buffer and play positions to the event
 * bus, saves the chapter position, and starts next-chapter preloading once the current audio is
 * fully available.
 */
package com.valtenix.smooth.service

import androidx.lifecycle.lifecycleScope
import player.cache.MediaCache
import androidx.media3.datasource.cache.ContentMetadata
import com.valtenix.smooth.base.CustomService.Companion.launchWithContext
import com.valtenix.smooth.model.PlayManage
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

internal suspend fun BookPlayService.progressUpdateLoop(scope: CoroutineScope) {
    while (scope.isActive) {
        val currentPos = player.bufferedPosition.toInt()
        LiveEventBus.get<Int>("audioBufferProgress").post(currentPos)
        PlayManage.bookInfo?.let { bookInfo ->
            bookInfo.durChapterPos = player.currentPosition.toInt()
            LiveEventBus.get<Int>("audioProgress").post(bookInfo.durChapterPos)
            upMediaSessionPlaybackState(3)
            launchWithContext { saveChapterPosition(bookInfo) }
        }
        val source = currentAudio
        // complete is true only for a non-local source whose content length is known and whose
        // whole byte range from 0 to that length is in the media cache. A null source gives false.
        val complete = source?.let {
            !it.isLocal && run {
                val length = ContentMetadata.getContentLength(MediaCache.getCache().getContentMetadata(it.cacheKey))
                if (length <= 0L) false else MediaCache.getCache().isCached(it.cacheKey, 0L, length)
            }
        } == true
        // A local file counts as playing at once. Otherwise the cache must hold all of it, or the
        // buffer must have reached a known duration.
        val playing = source != null && (source.isLocal || complete || (player.duration > 0L && player.bufferedPosition >= player.duration))
        // 当前音频已完整缓冲或缓存后，为本次播放只调度一次下一章预加载
        if (source != null && playing && preloadState.playbackId == source.playbackId && !preloadState.running) {
            preloadState.running = true
            preloadJob = lifecycleScope.launch { preloadNextChapter(source) }
        }
        delay(1000)
    }
}
