/*
 * Fetches the current page via FetchFeed and replaces the view model's items with it. It then
 * posts state 1 if the page is empty, or 3 otherwise.
 */
package com.valtenix.smooth.ui.feedback

class LoadFeedListCoroutine(private val viewModel: FeedbackViewModel2) {
    suspend operator fun invoke() {
        val apiRepository = viewModel.repository
        val i = viewModel.page
        val i2 = viewModel.pageSize
        val booknsfw = (viewModel.lazyBinding.value as Number).toLong()
        val feedList = com.valtenix.smooth.network.repository.FetchFeed(i, i2, booknsfw, apiRepository)()
        viewModel.items = feedList.toMutableList()

        // setValue must run on the main thread, unlike the postValue calls.
        viewModel.itemsData.setValue(viewModel.items)

        if (viewModel.items!!.size == 0) {
            viewModel.messageData.postValue(1)
        } else {
            viewModel.messageData.postValue(3)
        }
    }
}
