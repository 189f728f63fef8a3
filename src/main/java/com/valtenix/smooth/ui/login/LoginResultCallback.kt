/*
 * Reacts to the login view model. Kind 0 handles a returned user by closing the dialog, storing
 * the user, refreshing ConstantBase.currentUser, reporting the push token, calling m_2.k and
 * finishing with the user as the result. Any other kind closes the dialog and shows a failure
 * toast.
 */
package com.valtenix.smooth.ui.login

import android.app.Activity
import android.content.Intent
import config.ConstantBase
import toast.ToastUtils
import com.valtenix.smooth.room.appDb
import com.valtenix.smooth.R
import com.valtenix.smooth.config.PushHelper
import com.valtenix.smooth.room.entities.User
import org.slf4j.helpers.m_2

class LoginResultCallback(
    private val activity: LoginActivity,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                val user = result as User?
                activity.loginDialog.dismiss()
                val userDao = appDb.userDao()
                userDao.insert(user!!)
                // currentUser is re-read from the first stored row rather than taken from user.
                // hasUser() == true treats a null answer as no user.
                ConstantBase.currentUser =
                    if (appDb.userDao().hasUser() == true) {
                        appDb.userDao().getAll()[0] as User
                    } else {
                        null
                    }
                PushHelper.reportPushToken()
                m_2.k(activity)
                // This putExtra needs User to be Parcelable or Serializable.
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("user", user))
                activity.finish()
            }
            else -> {
                activity.loginDialog.dismiss()
                ToastUtils.show(activity, activity.getString(R.string.login_fail))
            }
        }
    }
}
