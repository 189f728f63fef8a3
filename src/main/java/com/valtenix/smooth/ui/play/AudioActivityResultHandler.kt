/*
 * Receives results for the audio screen's launchers, and the index picks how each result is read.
 * Index 0 expects a nullable Pair whose first element is a chapter number and jumps to that
 * chapter. Any other index type-checks an ActivityResult, refreshes the battery tip and clears
 * AppOpenAdManager.isShowingAd.
 */
package com.valtenix.smooth.ui.play

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.valtenix.smooth.AppOpenAdManager
import com.valtenix.smooth.model.PlayManage

class AudioActivityResultHandler(
    val activity: AudioActivity,
    val index: Int
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (index) {
            0 -> {
                val pair: Pair<*, *>? =
                    result as Pair<*, *>?

                pair?.takeIf {
                    // Skips the jump when the chosen index equals the current chapter, e.g. first
                    // 5 with durChapterIndex 5. With no book loaded, it always jumps.
                    val bookInfo = PlayManage.bookInfo
                    bookInfo == null ||
                        (it.first as Number).toInt() != bookInfo.durChapterIndex
                }
                    ?.also {
                        PlayManage.skipTo(
                            activity,
                            (it.first as Number).toInt()
                        )
                    }
            }

            else -> {
                result as ActivityResult

                AudioActivityAction(activity, 2)()
                AppOpenAdManager.isShowingAd = false
            }
        }
    }
}
