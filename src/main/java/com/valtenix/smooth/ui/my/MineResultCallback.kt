/*
 * Handles results from MineFragment's three launchers, choosing a branch by type and acting only
 * on result code -1, Activity.RESULT_OK. Type 0 reloads the header from the user table. Type 1
 * saves the returned user, refreshes ConstantBase.currentUser from the table, reports the push
 * token and posts NOTIFY_USER. Any other type shows the logged-out header, refreshes currentUser
 * and, while PlayManage.status is 1, may restart the free-listening countdown.
 */
package com.valtenix.smooth.ui.my

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.valtenix.smooth.config.PushHelper
import com.valtenix.smooth.model.PlayManage
import com.valtenix.smooth.room.entities.User
import com.valtenix.smooth.utils.FreeListenTime
import com.valtenix.smooth.utils.FreeListenTimer
import com.valtenix.smooth.utils.ListenCountDownTimer
import com.jeremyliao.liveeventbus.LiveEventBus
import config.ConstantBase
import com.valtenix.smooth.room.appDb

class MineResultCallback(val fragment: MineFragment, val type: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (type) {
            // 按数据库中的用户刷新
            0 -> {
                if (result.resultCode == -1) {
                    if (appDb.userDao().hasUser() == true) {
                        fragment.updateUser(appDb.userDao().getAll()[0])
                    } else {
                        fragment.updateUser(null)
                    }
                }
            }
            // 登录页返回的用户
            1 -> {
                if (result.resultCode == -1) {
                    // A successful login must put a User under "user"; if that extra is missing,
                    // the cast throws.
                    val user = result.data?.getSerializableExtra("user") as User
                    appDb.userDao().insert(user)
                    fragment.updateUser(user)
                    // currentUser is read back from the table, not set to user, so it always
                    // matches the first stored row.
                    ConstantBase.currentUser = if (appDb.userDao().hasUser() == true) {
                        appDb.userDao().getAll()[0]
                    } else {
                        null
                    }
                    PushHelper.reportPushToken()
                    // Other subscribers, including MineFragment's own type 0 observer, receive the
                    // user and redraw.
                    LiveEventBus.get("NOTIFY_USER", User::class.java).post(user)
                }
            }
            else -> {
                if (result.resultCode == -1) {
                    fragment.updateUser(null)
                    ConstantBase.currentUser = if (appDb.userDao().hasUser() == true) {
                        appDb.userDao().getAll()[0]
                    } else {
                        null
                    }
                    PushHelper.reportPushToken()
                    if (PlayManage.status == 1) {
                        val adLimitTime = FreeListenTime.getRemainingTime()
                        // The countdown is restarted only for users who are not VIP and have no
                        // free day; the previous timer is cancelled first so it stops before the
                        // new one starts.
                        if (!ConstantBase.isVip() && !FreeListenTime.isFreeToday()) {
                            FreeListenTimer.stopped = false
                            FreeListenTimer.remaining = adLimitTime
                            val countDownTimer = FreeListenTimer.timer
                            if (countDownTimer != null) {
                                countDownTimer.cancel()
                            }
                            // The new timer starts from FreeListenTimer.remaining with a 1000 ms
                            // interval.
                            val timer = ListenCountDownTimer(FreeListenTimer.remaining, 1000L)
                            FreeListenTimer.timer = timer
                            timer.start()
                        }
                    }
                }
            }
        }
    }
}
