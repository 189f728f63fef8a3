/*
 * Fetches hot search terms and publishes them through searchResults.
 */
package com.valtenix.smooth.ui.search

internal suspend fun SearchViewModel.loadHotTerms() {
    val result = com.valtenix.smooth.network.repository.FetchStringPage()()
    searchResults.value = result
}
