package com.valtenix.smooth.ui.vip

import ext.state

suspend fun VipOrderViewModel.loadFirstOrderPageError(e: Exception) {
    // Code 4 makes the adapter show its error view.
    state(4, stateLiveData)
}
