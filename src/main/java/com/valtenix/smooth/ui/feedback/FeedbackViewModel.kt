package com.valtenix.smooth.ui.feedback

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valtenix.smooth.base.BaseViewModel

class FeedbackViewModel(application: Application) : BaseViewModel(application) {
    val submitSuccess = MutableLiveData<Boolean>()
    var content = ""

    /**
     * Computed on first access, then cached. SubmitFeedbackCoroutine reads it as a Number.
     */
    val timeoutMillis = lazy(CaseSupplier(0))
}
