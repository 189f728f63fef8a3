/*
 * On failure, ignores the exception, decrements page and posts 7 to messageData.
 */
package com.valtenix.smooth.ui.feedback

class FeedbackRetryCoroutine(
    private val viewModel: FeedbackViewModel2
) {
    suspend operator fun invoke(error: Exception) {
        viewModel.page--
        viewModel.messageData.postValue(7)
    }
}
