/*
 * Holds the fetched list and the failure state as LiveData for TypeFragment to observe.
 */
package com.valtenix.smooth.ui.channel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.valtenix.smooth.base.BasicsViewModel
import com.valtenix.smooth.model.resp.ThreeBookRespItem
import kotlinx.coroutines.CoroutineScope

class TypeViewModel(application: Application) : BasicsViewModel(application) {
    val typeList: MutableLiveData<List<ThreeBookRespItem>> = MutableLiveData()
    val loadState: MutableLiveData<Any> = MutableLiveData()

    /**
     * Forwards both arguments unchanged to the inherited launchSafely.
     */
    fun launch(block: suspend CoroutineScope.() -> Unit, onError: suspend (Exception) -> Unit) =
        launchSafely(block, onError)
}
