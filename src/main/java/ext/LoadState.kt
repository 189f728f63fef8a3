package ext

import androidx.lifecycle.MutableLiveData

fun setLoadState(state: Int, liveData: MutableLiveData<Int>) {
    liveData.value = state
}
