/*
 * One click listener shared by many screens. `kind` picks the class that `target` is cast to and
 * the action run on it, such as reloading data, submitting feedback, starting sign-in or opening
 * the VIP shop. A `kind` that does not match the real target throws ClassCastException. Any `kind`
 * that is not listed, such as 0 to 3 or 14, makes the click do nothing.
 */
package app.core

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.valtenix.smooth.R
import com.valtenix.smooth.base.loadData
import com.valtenix.smooth.ui.book.BookshelfFragment
import com.valtenix.smooth.ui.channel.ChannelActivity
import com.valtenix.smooth.ui.channel.TypeActivity
import com.valtenix.smooth.ui.feedback.FeedListActivity
import com.valtenix.smooth.ui.feedback.FeedbackActivity
import com.valtenix.smooth.ui.feedback.LoadFeedListCoroutine
import com.valtenix.smooth.ui.feedback.NoOpErrorCoroutine
import com.valtenix.smooth.ui.feedback.ReportLoadErrorCoroutine
import com.valtenix.smooth.ui.feedback.SubmitFeedbackCoroutine
import com.valtenix.smooth.ui.login.LoginActivity
import com.valtenix.smooth.ui.rank.MyRankActivity
import com.valtenix.smooth.ui.recommend.BookListAdapter
import com.valtenix.smooth.ui.tag.TagActivity
import com.valtenix.smooth.ui.vip.OrderActivity
import com.valtenix.smooth.ui.vip.VipShopActivity
import toast.ToastUtils

class ViewClickHandler(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // Only checks the target type; nothing else is done.
            4 -> target as BookshelfFragment
            5 -> (target as ChannelActivity).loadData()
            6 -> (target as TypeActivity).loadData()
            7 -> {
                val activity = target as FeedListActivity
                // The loading layout is set as the empty view before the request starts, so the
                // list shows a loading state while the request runs.
                activity.adapter.setEmptyView(R.layout.view_loading)
                val viewModel = activity.viewModel
                // `loadData` receives the view model, a block that loads the feed list, and a
                // block that reports load errors to the view model.
                loadData(viewModel, { LoadFeedListCoroutine(viewModel)() }, { ReportLoadErrorCoroutine(viewModel)(it) })
            }
            8 -> {
                val activity = target as FeedbackActivity
                // Input made only of whitespace counts as empty, so the user sees a toast and
                // nothing is submitted.
                if (TextUtils.isEmpty(activity.binding.etContent.text.toString().trim())) {
                    ToastUtils.show(activity, activity.getString(R.string.feedback_not_empty))
                } else {
                    val viewModel = activity.viewModel
                    // The text is read and trimmed again, so the submitted content never has
                    // leading or trailing whitespace.
                    val content = activity.binding.etContent.text.toString().trim()
                    // Submission errors go to a handler named as a no-op, so a failed submit gets
                    // no error handling from this listener.
                    loadData(viewModel, { SubmitFeedbackCoroutine(viewModel, content)() }, { NoOpErrorCoroutine()(it) })
                }
            }
            9 -> {
                val activity = target as LoginActivity
                // The dialog is shown first, then the sign-in intent is launched. The sign-in
                // result comes back through `signInLauncher`.
                activity.loginDialog.show()
                activity.signInLauncher.launch(activity.mGoogleSignInClient.signInIntent)
            }
            10 -> (target as MyRankActivity).loadFirstPage()
            11 -> {
                val provider = target as BookListAdapter
                val context = provider.mContext
                context.startActivity(
                    Intent(context, VipShopActivity::class.java).apply {
                        // NEW_TASK lets `startActivity` work even when `mContext` is not an
                        // Activity context.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                )
            }
            12 -> (target as TagActivity).loadLabels()
            13 -> (target as OrderActivity).loadOrders()
        }
    }
}
