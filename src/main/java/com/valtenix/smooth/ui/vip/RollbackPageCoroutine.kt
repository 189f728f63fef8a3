package com.valtenix.smooth.ui.vip

import ext.state

suspend fun VipOrderViewModel.rollbackPage(e: Exception) {
    // Restores the page that failed so the next load-more requests it again.
    page--
    state(7, stateLiveData)
}
