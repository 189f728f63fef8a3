/*
 * Holds two untyped LiveData slots; LoginErrorHandler posts 1 to loginError when a login call
 * fails.
 */
package com.valtenix.smooth.ui.login

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valtenix.smooth.base.BaseViewModel

class LoginViewModel(application: Application) : BaseViewModel(application) {

    val loginResult = MutableLiveData<Any?>()
    val loginError = MutableLiveData<Any?>()
}
