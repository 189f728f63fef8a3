/*
 * Loads home data with FetchHome on the repository and publishes the result. loadState is set to 2
 * when loading starts, 3 after success, and 4 when launchRequest runs its second block.
 */
package com.valtenix.smooth.ui.recommend

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valtenix.smooth.base.BaseViewModel
import com.valtenix.smooth.network.repository.FetchHome

class FindViewModel(application: Application) : BaseViewModel(application) {
    val resultData = MutableLiveData<Any>()

    val loadState = MutableLiveData<Int>()

    fun loadData() {
        loadState.value = 2
        launchRequest({
            resultData.value = FetchHome(1, repository)()
            loadState.value = 3
        }, {
            loadState.value = 4
        })
    }
}
