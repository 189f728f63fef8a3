/*
 * Sends the view model's content followed by the given text through submitComment, along with 0
 * and the first stored user's id. It then posts true on submitSuccess.
 */
package com.valtenix.smooth.ui.feedback

import com.valtenix.smooth.network.repository.submitComment

class SubmitFeedbackCoroutine(private val viewModel: FeedbackViewModel, private val content: String) {
    suspend operator fun invoke() {
        val apiRepository = viewModel.repository
        val feedbackText = viewModel.content + content
        // Reading value runs the user lookup on first use and throws if no user is stored.
        val delay = (viewModel.timeoutMillis.value as Number).toLong()
        apiRepository.submitComment(feedbackText, 0, delay)

        viewModel.submitSuccess.postValue(true)
    }
}
