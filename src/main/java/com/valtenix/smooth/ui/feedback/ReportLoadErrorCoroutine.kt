/*
 * Error handler that posts state 4, which the list shows as its error layout.
 */
package com.valtenix.smooth.ui.feedback

class ReportLoadErrorCoroutine(private val viewModel: FeedbackViewModel2) {
    suspend operator fun invoke(throwable: Exception) {
        viewModel.messageData.postValue(4)
    }
}
