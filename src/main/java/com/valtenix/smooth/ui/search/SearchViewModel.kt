/*
 * Holds per-source search state and turns it into tab and page lists for the UI. Each SearchBucket
 * in sourceStates holds one source's results and loading flags. refreshUi reads every bucket and
 * builds an All tab, whose rows are platform books followed by source books merged by book key,
 * plus one tab per bucket, then writes both lists to LiveData. startSearchJob folds repeated
 * refresh requests into one coroutine, setSelectedTab refreshes only on change, and clearSearch
 * cancels jobs and resets state.
 */
package com.valtenix.smooth.ui.search

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalravik.sourceengine.SourceSearchBook
import com.valtenix.smooth.R
import com.valtenix.smooth.base.BaseViewModel
import com.valtenix.smooth.model.resp.SearchResp
import com.valtenix.smooth.source.BookKeyUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.concurrent.CancellationException

class SearchViewModel(application: Application) : BaseViewModel(application) {

    val searchResults = MutableLiveData<Any>()
    var cachedResults: Map<String, String> = emptyMap()

    val pageItems = MutableLiveData<List<Any>>()

    val errorMessages = MutableLiveData<Any>()

    val tabItems = MutableLiveData<List<Any>>()

    var keyword = ""
    var page = 0
    val pageSize = 20

    var lastKeyword = ""

    val concurrencyLimiter = Semaphore(8)

    /**
     * Keyed by bucket id. Insertion order decides the order of the source tabs, which follow the
     * platform bucket.
     */
    val sourceStates = LinkedHashMap<String, SearchBucket>()

    val sourceBooks = LinkedHashMap<String, Any>()

    var pageJob: Job? = null

    var searchJob: Job? = null

    var isAllLoaded = false

    /**
     * "__all__" is the id of the aggregated tab.
     */
    var selectedTabId: String = "__all__"

    suspend fun persistSearchCache(keyword: String, platformBooks: List<SourceSearchBook>) {
        runCatching {
            withContext(Dispatchers.IO) {
                saveSearchResultsJob(platformBooks, keyword)
            }
        }.onFailure { throwable ->
            if (throwable is CancellationException) throw throwable
            Timber.tag("SourceSearch").e(throwable, "Persist search cache failed")
        }
    }

    /**
     * Matching uses bookName, authorName and keyWord, while the item shows the b-prefixed fields.
     * A duration of 12 becomes "12h".
     */
    fun filterBookItems(keyword: String, books: List<SearchResp>): List<SearchBookItem2> {
        return books
            .filter { book ->
                SearchTextMatcher.matchesKeyword(
                    keyword,
                    book.bookName,
                    book.authorName,
                    book.keyWord
                )
            }
            .map { book ->
                SearchBookItem2(
                    name = book.bName,
                    author = book.bAuthor,
                    coverUrl = book.coverImageUrl,
                    intro = book.bDes,
                    category = book.bType,
                    score = book.score,
                    durationText = "${book.duration}h",
                    isVip = book.isVip,
                    platformBookId = book.bookId.toString()
                )
            }
    }

    /**
     * Matches on name and author only.
     */
    fun filterSourceBooks(keyword: String, books: List<SourceSearchBook>): List<SourceSearchBook> {
        return books.filter { book ->
            SearchTextMatcher.matchesKeyword(keyword, book.name, book.author)
        }
    }

    fun startSearchJob() {
        // While a launched refresh is still pending, further calls are dropped.
        if (searchJob?.isActive == true) return
        searchJob = viewModelScope.launch {
            refreshUi()
        }
    }

    fun refreshUi() {
        // Cleared first, so a startSearchJob call made after this refresh has begun can launch a
        // new one.
        searchJob = null
        // The platform bucket comes first. Buckets with no source are otherwise left out.
        val states = listOfNotNull(sourceStates["__platform__"]) +
                sourceStates.values.filter { state -> state.source != null }
        // Falls back to the All tab if the selected bucket no longer exists.
        if (selectedTabId != "__all__" && !sourceStates.containsKey(selectedTabId)) {
            selectedTabId = "__all__"
        }
        val sourceBookGroups = states.map { state ->
            SourceGroup(
                sourceId = state.bookId,
                label = state.bookName,
                isPlatform = state.source == null,
                candidates = state.resultsByUrl.values
            )
        }
        val aggregatedBooks = ArrayList<SearchBookItem3>()
        // Groups with more results come first. A book found in several sources is therefore shown
        // using the item and label of the largest group. Example: A has 5 hits and B has 3, and
        // both contain the same book; A's item is kept and its URL set gets both sources.
        val sortedGroups = sourceBookGroups.sortedByDescending { group -> group.candidates.size }
        sortedGroups.filter { group -> group.isPlatform }.forEach { sourceGroup ->
            sourceGroup.candidates.forEach { bookItem ->
                aggregatedBooks.add(SearchBookItem3(sourceGroup.sourceId, bookItem, sourceGroup.label, 1))
            }
        }
        // Source results are merged by book key; the set collects the source URLs of each merged book
        val candidateMap = LinkedHashMap<String, Triple<SearchBookItem2, SourceGroup, MutableSet<String>>>()
        sortedGroups.filter { group -> !group.isPlatform }.forEach { sourceGroup ->
            sourceGroup.candidates.forEach { bookItem ->
                val recommendedBook = bookItem.sourceCandidates.firstOrNull() ?: return@forEach
                val key = BookKeyUtils.buildKey(recommendedBook)
                val entry = candidateMap.getOrPut(key) {
                    Triple(bookItem, sourceGroup, LinkedHashSet())
                }
                bookItem.sourceCandidates.forEach { candidate ->
                    entry.third.add(candidate.sourceUrl)
                }
            }
        }
        // The last argument is the count of distinct source URLs behind each merged book.
        candidateMap.values.forEach { (bookItem, sourceGroup, sourceUrls) ->
            aggregatedBooks.add(SearchBookItem3(sourceGroup.sourceId, bookItem, sourceGroup.label, sourceUrls.size))
        }
        val tabs = if (states.isEmpty()) {
            emptyList<SearchSourceTab>()
        } else {
            val allLabel = getApplication<android.app.Application>().getString(R.string.all)
            // The All tab shows as loading when isAllLoaded is set or any bucket is enabled or
            // loading.
            val allLoading = isAllLoaded || states.any { state -> state.enabled || state.isLoading }
            val allTab = SearchSourceTab(
                "__all__",
                allLabel,
                -1,
                aggregatedBooks.size,
                allLoading,
                selectedTabId == "__all__"
            )
            listOf(allTab) + states.map { source ->
                SearchSourceTab(
                    source.bookId,
                    source.bookName,
                    source.sourceIndex,
                    source.resultsByUrl.size,
                    source.enabled || source.isLoading,
                    source.bookId == selectedTabId
                )
            }
        }
        tabItems.value = tabs
        pageItems.value = tabs.map { tab ->
            val state = sourceStates[tab.id]
            val items: List<Any> = if (state != null) {
                val stateItems = ArrayList<Any>()
                state.resultsByUrl.values.forEach { bookItem ->
                    stateItems.add(SearchBookItem3(state.bookId, bookItem, state.bookName, 1))
                }
                val isSelected = state.bookId == selectedTabId
                // Loading takes precedence over fromCache, which shows a FAILED footer, and both
                // take precedence over hasMore. Otherwise no footer is added.
                val loadState = when {
                    state.isLoading -> LoadMoreState.LOADING
                    state.fromCache -> LoadMoreState.FAILED
                    state.hasMore -> LoadMoreState.HAS_MORE
                    else -> null
                }
                if (loadState != null) {
                    // A retry is offered only on the selected tab and only while retryCount is
                    // below 3.
                    stateItems.add(SearchFooterItem(state.bookId, loadState, isSelected && state.retryCount < 3))
                }
                stateItems
            } else {
                // Tabs without a bucket, which means the All tab, get the aggregated rows.
                aggregatedBooks
            }
            SearchTabPage(tab, ArrayList(items))
        }
    }

    fun setSelectedTab(id: String) {
        // Reselecting the current tab skips a needless refresh.
        if (id == selectedTabId) return
        selectedTabId = id
        refreshUi()
    }

    fun clearSearch() {
        searchJob?.cancel()
        searchJob = null
        // Each bucket's job is cancelled before the buckets are dropped, so their work does not
        // outlive the cleared search.
        sourceStates.values.forEach { state -> state.job?.cancel() }
        sourceStates.clear()
        page = 0
        isAllLoaded = false
        selectedTabId = "__all__"
        tabItems.value = emptyList()

        pageItems.value = emptyList()

    }
}
