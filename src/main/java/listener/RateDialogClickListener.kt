/*
 * Handles clicks on RateDialog buttons, with type fixed per button. Type 0 opens either feedback
 * or the app store, and every other type only closes the dialog. Every path ends with
 * dismissAllowingStateLoss, so closing does not fail once the fragment's state has been saved.
 */
package listener

import android.content.Intent
import android.view.View
import toast.ToastUtils
import com.valtenix.smooth.room.appDb
import app.util.CommonUtils.openInMarket
import com.valtenix.smooth.dialog.RateDialog
import com.valtenix.smooth.R
import com.valtenix.smooth.ui.feedback.FeedbackActivity

class RateDialogClickListener(
    val appraiseDialog: RateDialog,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        with(appraiseDialog){
            when(type){
                0->{
                    // Type 0 comes from submitButton; its text decides between feedback and opening
                    // the app store.
                    if (binding.submitButton.text == getString(R.string.issue_app)) {
                        /*反馈操作*/
                        if (appDb.userDao().hasUser() == true) {
                            startActivity(
                                Intent(
                                    requireContext(),
                                    FeedbackActivity::class.java
                                )
                            )
                        } else {
                            ToastUtils.show(
                                requireContext(),
                                "请先登录"
                            )
                        }
                        // Runs after either outcome, so the dialog closes whether or not feedback
                        // opened.
                        dismissAllowingStateLoss()
                    }else{
                        // Without an activity the store is not opened, but the dialog still
                        // closes.
                        activity?.openInMarket("")

                        dismissAllowingStateLoss()
                    }
                }
                else ->{
                    // Any type other than 0 only closes the dialog.
                    dismissAllowingStateLoss()
                }
            }
        }
    }
}
