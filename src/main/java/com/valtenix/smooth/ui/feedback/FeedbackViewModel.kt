package com.valtenix.smooth.ui.feedback

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valtenix.smooth.base.BaseViewModel
import com.valtenix.smooth.room.appDb

class FeedbackViewModel(application: Application) : BaseViewModel(application) {
    val submitSuccess = MutableLiveData<Boolean>()
    var content = ""

    /**
     * The first stored user's id, computed on first access, then cached. SubmitFeedbackCoroutine
     * reads it as a Number.
     */
    val timeoutMillis = lazy { appDb.userDao().getAll()[0].userId }
}
