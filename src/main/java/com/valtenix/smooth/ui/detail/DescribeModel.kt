/*
 * View model that exposes a single untyped MutableLiveData for observers and adds no logic of its
 * own to BasicsViewModel.
 */
package com.valtenix.smooth.ui.detail

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valtenix.smooth.base.BasicsViewModel

class DescribeModel(application: Application):BasicsViewModel(application) {

    val describeLiveData = MutableLiveData<Any>()


}
