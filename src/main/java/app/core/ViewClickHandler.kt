package app.core

import dramerex.et0
import dramerex.p00
import dramerex.pu
import dramerex.rr1
import dramerex.z03
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import com.angcyo.tablayout.g_2
import com.valtenix.smooth.R
import com.valtenix.smooth.ui.book.BookshelfFragment
import com.valtenix.smooth.ui.channel.ChannelActivity
import com.valtenix.smooth.ui.channel.TypeActivity
import com.valtenix.smooth.ui.detail.BookDetailRefreshListener
import com.valtenix.smooth.ui.feedback.FeedListActivity
import com.valtenix.smooth.ui.feedback.FeedbackActivity
import com.valtenix.smooth.ui.feedback.LoadFeedListCoroutine
import com.valtenix.smooth.ui.feedback.NoOpErrorCoroutine
import com.valtenix.smooth.ui.feedback.ReportLoadErrorCoroutine
import com.valtenix.smooth.ui.feedback.SubmitFeedbackCoroutine
import com.valtenix.smooth.ui.login.LoginActivity
import com.valtenix.smooth.ui.rank.MyRankActivity
import com.valtenix.smooth.ui.recommend.RecommendProvider
import com.valtenix.smooth.ui.tag.TagActivity
import com.valtenix.smooth.ui.vip.OrderActivity
import com.valtenix.smooth.ui.vip.VipShopActivity
import com.valtenix.smooth.ui.welcome.WelcomeActivity
import com.valtenix.smooth.widget.RefreshLayout
import toast.ToastUtils

/**
 * Runs one of several click actions chosen by kind. The target must be the type that kind expects,
 * or the cast throws ClassCastException.
 */
class ViewClickHandler(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as et0).a(pu.CLOSE_BUTTON)
            1 -> p00.a(target as z03, v)
            2 -> (target as rr1).a(true)
            3 -> {
                val tabLayout = target as g_2
                val tabs = tabLayout.c
                val index = tabs.indexOf(v)
                val onTabSelectedListener = tabLayout.b
                // An index out of range (the view is not one of the tabs) counts as blocked, so no
                // tab is selected.
                val blocked = if (index < 0 || index >= tabs.size) {
                    true
                } else {
                    // A true result from the listener stops the selection; false lets it go ahead.
                    onTabSelectedListener.d.invoke(
                        tabs[index],
                        index,
                        true,
                        true
                    )
                }
                if (!blocked) {
                    val position = tabs.indexOf(v)
                    val userAction = v is CompoundButton
                    tabLayout.d(true, true, true, position)
                }
            }
            // Only checks the target type; nothing else is done.
            4 -> target as BookshelfFragment
            5 -> (target as ChannelActivity).loadData()
            6 -> (target as TypeActivity).loadData()
            7 -> {
                val activity = target as FeedListActivity
                // The loading view is set as the empty view before the request starts, so the list
                // shows progress while it loads.
                activity.adapter.setEmptyView(R.layout.view_loading)
                val viewModel = activity.viewModel
                viewModel.execute(
                    LoadFeedListCoroutine(viewModel, null),
                    ReportLoadErrorCoroutine(viewModel, null)
                )
            }
            8 -> {
                val activity = target as FeedbackActivity
                // Blank or whitespace-only feedback is never sent; the user sees a toast instead.
                if (TextUtils.isEmpty(activity.binding.etContent.text.toString().trim())) {
                    ToastUtils.show(activity, activity.getString(R.string.feedback_not_empty))
                } else {
                    val viewModel = activity.viewModel
                    // The trimmed text is what gets submitted, so surrounding spaces are dropped.
                    val content = activity.binding.etContent.text.toString().trim()
                    viewModel.execute(
                        SubmitFeedbackCoroutine(viewModel, content, null),
                        NoOpErrorCoroutine(null)
                    )
                }
            }
            9 -> {
                val activity = target as LoginActivity
                activity.loginDialog.show()
                activity.signInLauncher.launch(activity.mGoogleSignInClient.signInIntent)
            }
            10 -> (target as MyRankActivity).loadFirstPage()
            11 -> {
                val provider = target as RecommendProvider
                val context = provider.mContext
                context.startActivity(
                    Intent(context, VipShopActivity::class.java).apply {
                        // NEW_TASK lets startActivity work when mContext is not an Activity.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                )
            }
            12 -> (target as TagActivity).loadLabels()
            13 -> (target as OrderActivity).loadOrders()
            14 -> {
                val refreshLayout = target as RefreshLayout
                // Without a refresh listener the click does nothing, and the refresh state is left
                // unchanged.
                if (refreshLayout.onRefreshListener != null) {
                    // The refresh state is reset before the data reload begins.
                    refreshLayout.changeState(0)
                    // Any listener other than BookDetailRefreshListener makes this cast throw.
                    val listener = refreshLayout.onRefreshListener as BookDetailRefreshListener
                    val activity = listener.activity
                    // Reloads from the activity's current intent, so the same book is fetched
                    // again.
                    activity.viewModel.initData(activity.intent)
                }
            }
            else -> (target as WelcomeActivity).goNext()
        }
    }
}
