package com.valtenix.smooth.ui.search

import android.text.Editable
import android.text.TextWatcher

/**
 * Typing switches between the hot terms and the results, and starts a debounced search; a newer
 * edit cancels the pending one in doSearch.
 */
class SearchTextWatcher(private val activity: SearchActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        activity.updateHotVisibility(s?.toString().orEmpty())
        activity.doSearch(true)
    }
}
