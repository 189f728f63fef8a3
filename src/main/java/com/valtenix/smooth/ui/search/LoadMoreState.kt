/*
 * State of one source's load-more footer in the search results.
 */
package com.valtenix.smooth.ui.search

enum class LoadMoreState { LOADING, FAILED, HAS_MORE }
