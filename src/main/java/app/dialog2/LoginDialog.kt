/*
 * Plain Dialog styled with R.style.dialog that shows the inflated dialog_login layout and can be
 * cancelled by the user.
 */
package app.dialog2

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.valtenix.smooth.R
import com.valtenix.smooth.ui.login.LoginActivity

class LoginDialog(activity: LoginActivity) : Dialog(activity, R.style.dialog) {
    val contentView: View = LayoutInflater.from(activity).inflate(R.layout.dialog_login, null)

    init {
        contentView.setHasTransientState(true)
        // Both sizes are -1 (MATCH_PARENT), so the content fills the dialog window.
        setContentView(contentView, LinearLayout.LayoutParams(-1, -1))
        setCancelable(true)
    }
}
