/*
 * On a successful switch, clears resultMap, adds the switched book as a search result and posts
 * status 3. It then starts loading the chapter list, with load errors ignored.
 */
package com.valtenix.smooth.ui.play

import com.valtenix.smooth.source.BookKeyUtils
import com.valtenix.smooth.source.SourceBookSwitchResult

class LoadSuccessContinuation(
    private val viewModel: AudioViewModel,
) {

    suspend operator fun invoke(result: SourceBookSwitchResult) {
        viewModel.resultMap.clear()
        viewModel.addSearchResult(BookKeyUtils.toSearchBook(result.book))
        viewModel.toastMessage.postValue(3)
        viewModel.launchRequest(LoadChapterListCoroutine(viewModel), IgnoreLoadError())
    }
}
