/*
 * Picks a book list for a channel name, falling back to a fixed rank list when no usable channel
 * ranking is found. loadChannels fetches the channel list once and caches it behind a mutex.
 * resolveBookChannelId matches a name against that list to find an id. fetchChannelRanking then
 * requests page 1, size 8, for that id.
 */
package com.valtenix.smooth.source

import com.valtenix.smooth.model.resp.BookListResp
import com.valtenix.smooth.model.resp.ChannelResp
import com.valtenix.smooth.network.repository.ApiRepository
import com.valtenix.smooth.network.repository.getBookList
import com.valtenix.smooth.network.repository.getChannelList
import com.valtenix.smooth.network.repository.getRankBookList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber

internal object RecommendChannelLoader {

    /**
     * Lazy, so the ApiRepository is only built on the first network call.
     */
    private val repositoryLazy = lazy { ApiRepository() }

    /**
     * Volatile so the lock-free read in loadChannels sees a list stored from another thread.
     */
    @Volatile
    private var channelCache: List<ChannelResp>? = null
    private val loadMutex = Mutex()

    suspend fun resolveBookChannelId(bookChannelName: String?): List<BookListResp> {
        val channels = loadChannels()
        val name = bookChannelName?.trim().orEmpty()
        val channelId = if (name.isNotEmpty()) {
            // Matches by substring either way, first in list order: name "Urban Romance" matches
            // channel "Urban". Blank channel names are skipped so they cannot match any name.
            channels.firstOrNull { channel ->
                val channelName = channel.channelName?.trim().orEmpty()
                channelName.isNotEmpty() && (name.contains(channelName) || channelName.contains(name))
            }?.bookChannelId
        } else null
        return fetchChannelRanking(channelId)
    }

    suspend fun fetchChannelRanking(bookChannelId: String?): List<BookListResp> {
        // Null, blank or "0" ids go straight to the fallback list.
        if (!bookChannelId.isNullOrBlank() && bookChannelId != "0") {
            try {
                val repository = repositoryLazy.value
                val topList = withContext(Dispatchers.IO) {
                    repository.getBookList(bookChannelId, 1, 8)
                }
                if (topList.isNotEmpty()) return topList
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.tag("BookRecommend").e(e, "频道榜获取失败: %s", bookChannelId)
            }
        }
        // Also reached when the channel fetch throws or returns empty; errors here are not caught.
        val repository = repositoryLazy.value
        return withContext(Dispatchers.IO) {
            repository.getRankBookList("5", 1, 8)
        }
    }

    suspend fun loadChannels(): List<ChannelResp> {
        // The check is repeated inside the lock so only one coroutine loads while the others wait
        // for its result.
        channelCache?.let { return it }
        loadMutex.withLock {
            channelCache?.let { return it }
            // A failed load is not cached, so the next call tries again.
            val channels = try {
                withContext(Dispatchers.IO) { repositoryLazy.value.getChannelList() }.also { channelCache = it }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.tag("BookRecommend").e(e, "频道列表获取失败")
                // With an empty list, resolveBookChannelId finds no id and uses the fallback.
                emptyList()
            }
            return channels
        }
    }
}
