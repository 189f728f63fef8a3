/*
 * Exposes one mutable LiveData through which a ResultState of StateBookShelf is published to
 * observers.
 */
package com.valtenix.smooth.ui.setup

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valtenix.smooth.base.BasicsViewModel

class SetUpViewModel (app: Application) : BasicsViewModel(app) {
    val resultLiveData = MutableLiveData<ResultState<StateBookShelf>>()
}
