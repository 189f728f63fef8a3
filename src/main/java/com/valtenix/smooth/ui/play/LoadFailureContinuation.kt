package com.valtenix.smooth.ui.play

/** Posts the failure status when the request throws. */
class LoadFailureContinuation(
    private val viewModel: AudioViewModel,
) {

    /**
     * The throwable is not inspected, so every failure maps to status 4.
     */
    suspend operator fun invoke(e: Throwable) {
        viewModel.toastMessage.postValue(4)
    }
}
