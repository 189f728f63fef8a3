/*
 * Holds the shop's LiveData: the goods list, plus integer codes for loading and purchase progress
 * set by the VipShopViewModel extension functions.
 */
package com.valtenix.smooth.ui.vip

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valtenix.smooth.base.BaseViewModel
import com.valtenix.smooth.model.resp.GoodsResp

/**
 * 支付ViewModel
 */
class VipShopViewModel(application: Application) : BaseViewModel(application) {

    val vipInfo = MutableLiveData<List<GoodsResp>?>()

    val loadingState = MutableLiveData<Int>()
    val purchaseState = MutableLiveData<Int>()

}
