/*
 * Posts state 4 after a failed first-page load, and the adapter then shows the error view.
 */
package com.valtenix.smooth.ui.vip

suspend fun VipOrderViewModel.loadFirstOrderPageError(e: Exception) {
    stateLiveData.postValue(4)
}
