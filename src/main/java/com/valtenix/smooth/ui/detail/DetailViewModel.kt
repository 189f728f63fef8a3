package com.valtenix.smooth.ui.detail

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valtenix.smooth.base.BaseViewModel
import com.valtenix.smooth.model.resp.ChannelResp

class DetailViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Holds no value until a channel list is set or posted.
     */
    val detailLiveData = MutableLiveData<List<ChannelResp>>()
}
