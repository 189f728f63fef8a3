package app.setup

import logging.LogManager
import toast.ToastUtils
import com.valtenix.smooth.R
import com.valtenix.smooth.model.resp.AppUpdateResp
import com.valtenix.smooth.ui.setup.SetUpActivity

/**
 * Result callbacks of [SetUpActivity]: type 0 recreates the activity after a language change,
 * any other type handles the update check response.
 */
class SetUpResultHandler(private val activity: SetUpActivity, private val type: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (type) {
            0 -> {
                // The cast only checks that the result is a String. It throws on anything else,
                // and the value is otherwise ignored.
                p1 as String
                activity.recreate()
                return Unit
            }

            else -> {
                // A null response means no newer version, and the user sees a toast. A non-null
                // response is only logged.
                val appUpdateResp = p1 as AppUpdateResp?
                if (appUpdateResp == null) {
                    ToastUtils.show(activity, R.string.no_version)
                } else {
                    LogManager.log("updateApk: $appUpdateResp")
                }
                return Unit
            }
        }
    }
}
