/*
 * MineFragment passes this function object to its LiveData observers. Type 0 only redraws the
 * header with the emitted user. Any other type first saves the user to the table, then redraws,
 * refreshes ConstantBase.currentUser from the table and reports the push token.
 */
package com.valtenix.smooth.ui.my

import com.valtenix.smooth.config.PushHelper
import com.valtenix.smooth.room.entities.User
import config.ConstantBase
import com.valtenix.smooth.room.appDb

class UserChangeCallback(
    val fragment: MineFragment,
    val type: Int
) : (User?) -> Unit {
    override operator fun invoke(userInfo: User?) {
        when (type) {
            // 只刷新用户信息
            0 -> fragment.updateUser(userInfo)
            // 保存用户并刷新
            else -> {
                val userDao = appDb.userDao()
                userDao.insert(userInfo!!)
                fragment.updateUser(userInfo)
                ConstantBase.currentUser = if (appDb.userDao().hasUser() == true) {
                    appDb.userDao().getAll()[0]
                } else {
                    null
                }
                PushHelper.reportPushToken()
            }
        }
    }
}
