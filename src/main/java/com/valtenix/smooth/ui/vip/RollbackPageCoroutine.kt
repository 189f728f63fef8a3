/*
 * After a failed load-more, takes back the page increment and posts state 7.
 */
package com.valtenix.smooth.ui.vip

suspend fun VipOrderViewModel.rollbackPage(e: Exception) {
    page--
    stateLiveData.postValue(7)
}
