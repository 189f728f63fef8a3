/*
 * Holds LiveData for the recommendation list and a load-state code, observed by RecommendFragment,
 * where 2 shows the loading footer.
 */
package com.valtenix.smooth.ui.recommend

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.valtenix.smooth.base.BasicsViewModel

class RecommendViewModel(application: Application) : BasicsViewModel(application) {


    val dataList = MutableLiveData<MutableList<MultiItemEntity>>()

    /**
     * 加载状态，2加载中
     */
    val loadState = MutableLiveData<Int>()

}
