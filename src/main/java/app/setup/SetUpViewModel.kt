package app.setup

import android.app.Application
import androidx.lifecycle.b0_2
import com.valtenix.smooth.base.BaseViewModel

class SetUpViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Created once, when the view model is constructed.
     */
    val liveData = b0_2()
}
