/*
 * Holds the channel screen's loaded list and an integer load state, which the loading and error
 * functions set to 2, 3 or 4.
 */
package com.valtenix.smooth.ui.channel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.valtenix.smooth.base.BaseViewModel

class ChannelViewModel2(
    application: Application
) : BaseViewModel(application) {

    val listData = MutableLiveData<Any?>()

    val loadState = MutableLiveData<Int>()

}
