/*
 * Handles the result of the activity launched from the detail screen, and the pull-to-refresh
 * retry. Both paths reload the book through the view model. A successful result also marks the
 * book as in the bookshelf and can switch the screen to a returned book URL.
 */
package com.valtenix.smooth.ui.detail

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.valtenix.smooth.widget.RefreshLayout
import com.valtenix.smooth.widget.WidgetHandler

class ActivityResultHandler(val activity: BookDetailActivity) : ActivityResultCallback<ActivityResult>,
    WidgetHandler, RefreshLayout.OnRefreshListener {

    /** The retry on the error state loads the book again. */
    override fun onRefresh() {
        activity.viewModel.loadFromIntent(activity.intent)
    }

    override fun onActivityResult(result: ActivityResult) {
        // -1 is Activity.RESULT_OK; any other result code leaves the state unchanged.
        if (result.resultCode == -1) {
            val detailActivity = activity
            detailActivity.viewModel.inBookshelf = true
            detailActivity.updateCollectButton()
            // Reloads only when the returned URL is non-empty and differs from the shown bookUrl;
            // returning the same URL just updates the collect button.
            result.data?.getStringExtra("resultBookUrl")?.takeIf { it.isNotEmpty() && it != detailActivity.viewModel.bookInfo.value?.bookUrl }?.let { newUrl ->
                detailActivity.intent = Intent(detailActivity.intent).putExtra("bookId", newUrl).apply {
                    // Removing the candidates extra makes loadFromIntent skip its candidate branch
                    // and read the new "bookId".
                    removeExtra("sourceCandidates")
                }
                detailActivity.viewModel.loadFromIntent(detailActivity.intent)
            }
        }
    }
}
