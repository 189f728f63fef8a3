/*
 * Keeps the feedback view model's content prefix in step with the selected radio button. Problem,
 * suggest and other each write their own label string. Any other checked id, including -1 when the
 * group is cleared, leaves content unchanged.
 */
package com.valtenix.smooth.ui.feedback

import android.widget.RadioGroup
import com.valtenix.smooth.R

class FeedbackTypeListener(
    private val activity: FeedbackActivity
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val feedbackActivity: FeedbackActivity = activity
        if (checkedId == R.id.problem) {
            feedbackActivity.viewModel.content = "使用问题:"
        } else if (checkedId == R.id.suggest) {
            feedbackActivity.viewModel.content = "建议:"
        } else if (checkedId == R.id.other) {
            feedbackActivity.viewModel.content = "想听:"
        }
    }
}
