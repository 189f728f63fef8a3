/*
 * Appends the next feed page to items and republishes the whole list. It brackets the fetch with
 * states 5 and 6.
 */
package com.valtenix.smooth.ui.feedback

class LoadMoreFeedCoroutine(private val viewModel: FeedbackViewModel2) {
    suspend operator fun invoke() {
        viewModel.messageData.postValue(5)
        // The page advances before the fetch and stays advanced if the fetch throws.
        viewModel.page++

        val apiRepository = viewModel.repository

        val page = viewModel.page
        val pageSize = viewModel.pageSize
        val delay = (viewModel.lazyBinding.value as Number).toLong()

        val feedList = com.valtenix.smooth.network.repository.FetchFeed(page, pageSize, delay, apiRepository)()
        viewModel.items!!.addAll(feedList)
        val items = viewModel.items

        viewModel.itemsData.setValue(items)

        viewModel.messageData.postValue(6)

        // Example: with pageSize 20 and 12 items returned, 8 is posted and loading ends.
        if (viewModel.pageSize > feedList.size) {
            viewModel.messageData.postValue(8)
        }
    }
}
