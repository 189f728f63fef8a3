/*
 * Posts status 2 to toastMessage when invoked, with no other effect.
 */
package com.valtenix.smooth.ui.play

class StatusLoadingContinuation(
    private val viewModel: AudioViewModel,
) {

    suspend operator fun invoke() {
        viewModel.toastMessage.postValue(2)
    }
}
