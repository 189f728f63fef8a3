package app.dialog2

import android.content.Intent
import android.view.View
import toast.ToastUtils
import com.valtenix.smooth.room.appDb
import app.util.CommonUtils
import com.valtenix.smooth.R
import com.valtenix.smooth.ui.feedback.FeedbackActivity

class DialogClickListener(
    val appraiseDialog: AppraiseDialog,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        with(appraiseDialog){
            when(type){
                0->{
                    // Type 0 comes from btnCancel; its text decides between feedback and opening
                    // the app store.
                    if (binding.btnCancel.text == r(R.string.issue_app)) {
                        /*反馈操作*/
                        if (appDb.userDao().hasUser() == true) {
                            X(
                                Intent(
                                    R(),
                                    FeedbackActivity::class.java
                                )
                            )
                        } else {
                            ToastUtils.show(
                                Q(),
                                "请先登录"
                            )
                        }
                        Y(false, false)
                    }else{
                        // When o() returns null the store is not opened, but the dialog still
                        // calls Y.
                        o()?.let { CommonUtils.openAppStore(it, "") }

                        Y(false, false)
                    }
                }
                else ->{
                    Y(false, false)
                }
            }
        }
    }
}
