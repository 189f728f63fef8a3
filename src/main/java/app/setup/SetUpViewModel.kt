/*
 * Holds one untyped MutableLiveData, starting null, on top of BaseViewModel.
 */
package app.setup

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valtenix.smooth.base.BaseViewModel

class SetUpViewModel(application: Application) : BaseViewModel(application) {
    val liveData = MutableLiveData<Any?>()
}
