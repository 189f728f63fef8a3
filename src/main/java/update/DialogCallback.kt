package update

import android.app.Activity
import app.util.CommonUtils.openInMarket
import com.valtenix.smooth.model.resp.AppEdition

/** Confirm of the update dialog (type 20): opens the app's store page; finish also closes the activity. */
class DialogCallback(
    private val edition: AppEdition,
    private val type: Int,
    private val activity: Activity,
    private val finish: Boolean,
) : () -> Unit {
    override fun invoke() {
        activity.openInMarket("")
        if (finish) activity.finish()
    }
}
