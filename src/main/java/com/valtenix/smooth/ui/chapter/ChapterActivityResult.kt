/*
 * Turns a book URL into an intent for ChapterActivity and reads back the chosen chapter index and
 * position, returning null when the activity is cancelled or sends no data.
 */
package com.valtenix.smooth.ui.chapter

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

class ChapterActivityResult : ActivityResultContract<String, Pair<Int, Int>?>() {

    override fun createIntent(context: Context, input: String): Intent {
        return Intent(context, ChapterActivity::class.java).putExtra(
            "bookUrl", input
        )
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Pair<Int, Int>? {
        return if (resultCode == Activity.RESULT_OK && intent != null) {
            Pair(
                intent.getIntExtra("index", 0),
                intent.getIntExtra("chapterPos", 0)
            )
        } else null
    }
}
