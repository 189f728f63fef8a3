/*
 * Loads the next page of one source's results for the search view model. Loading, cache and retry
 * flags live on that source's state object, which the launched request's finish and clear
 * callbacks then receive.
 */
package com.valtenix.smooth.ui.search


class LoadMoreFunction(private val receiver: Any?) :
    (String, Boolean) -> Unit {
    // 加载指定来源的下一页；重试最多三次。
    override fun invoke(sourceId: String, retry: Boolean) {
        // The receiver must be a SearchViewModel; any other value throws a ClassCastException
        // here.
        val searchViewModel = receiver as SearchViewModel
        val sourceState = searchViewModel.sourceStates[sourceId]
        if (sourceState == null || sourceState.isLoading || !sourceState.hasMore) {
            return
        }
        if (retry) {
            val retryCount = sourceState.retryCount
            // With retryCount at 2 a retry raises it to 3 and still loads. At 3 it returns. A
            // plain call resets the count to 0.
            if (retryCount >= 3) {
                return
            }
            sourceState.retryCount = retryCount + 1
        } else {
            sourceState.retryCount = 0
        }
        sourceState.isLoading = true
        sourceState.fromCache = false
        searchViewModel.startSearchJob()
        val keyword = searchViewModel.keyword
        // The page requested is one past nextPage, and the returned job is stored so that a new
        // search can cancel it.
        sourceState.job = searchViewModel.launchRequest(
            { searchViewModel.fetchBucket(sourceState, keyword, sourceState.nextPage + 1) },
            { bucketFinishJob(sourceState, searchViewModel) },
            { bucketClearJob(sourceState) }
        )
    }
}
