/*
 * Shows the signed-in user's avatar, name and VIP state above a list of tool rows, and sends taps
 * to other screens. User data arrives three ways: the Room user table read when the view is built,
 * the activity-scoped BookShelfViewModel's userData, and "NOTIFY_USER" events on LiveEventBus,
 * each ending in updateUser through UserChangeCallback. Screens started through the three
 * launchers report back to MineResultCallback, which refreshes the header or saves a newly
 * logged-in user. Actions that need a login check the user table first and otherwise launch
 * LoginActivity.
 */
package com.valtenix.smooth.ui.my

import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtenix.smooth.R
import com.valtenix.smooth.base.BasicsFragment
import com.valtenix.smooth.room.entities.User
import com.valtenix.smooth.ui.BookShelfViewModel
import androidx.lifecycle.Observer
import com.valtenix.smooth.ui.login.LoginActivity
import com.valtenix.smooth.utils.ViewBindingDelegate
import com.valtenix.smooth.utils.ViewUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import common.AppInfo
import com.valtenix.smooth.databinding.FragMineBinding
import com.valtenix.smooth.room.appDb
import com.bumptech.glide.Glide
import com.valtenix.smooth.dialog.RateDialog
import com.valtenix.smooth.ui.feedback.FeedListActivity
import com.valtenix.smooth.ui.feedback.FeedbackActivity
import com.valtenix.smooth.ui.secret.SecretActivity
import com.valtenix.smooth.ui.vip.OrderActivity

class MineFragment : BasicsFragment(R.layout.frag_mine) {

    val binding: FragMineBinding by ViewBindingDelegate(FragMineBinding::bind)

    /**
     * Scoped to this fragment; only its tools list is read here.
     */
    val loginViewModel by viewModels<MineToolsViewModel>()
    /**
     * Scoped to the host activity, so userData is the same instance for every fragment of that
     * activity.
     */
    val userViewModel by activityViewModels<BookShelfViewModel>()

    lateinit var toolsAdapter: ToolsAdapter

    /**
     * Launchers must be registered while the fragment is being constructed, as the Activity Result
     * API requires; the type given to MineResultCallback picks the handling, and 0 reloads the
     * header from the user table.
     */
    @JvmField val userLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        MineResultCallback(fragment = this, type = 0)
    )
    /**
     * Type 1: a successful result carries the logged-in User, which is saved, shown and broadcast.
     */
    val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        MineResultCallback(fragment = this, type = 1)
    )
    /**
     * Any type other than 0 or 1 shows the logged-out header and may restart the free-listening
     * countdown.
     */
    @JvmField val playLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), MineResultCallback(this, 2)
    )

    override fun onPostViewCreated() {
        // Bound to viewLifecycleOwner, so the observer is dropped with the view; type 0 only
        // redraws and does not save the user.
        LiveEventBus.get("NOTIFY_USER", User::class.java)
            .observe(
                viewLifecycleOwner, Observer(
                    UserChangeCallback(fragment = this, type = 0)
                )
            )
    }

    override fun initView(view: View) {
        // Only the top padding changes, so the header content starts below the status bar.
        binding.topLayout.setPadding(
            binding.topLayout.paddingLeft,
            ViewUtils.getStatusBarHeight(requireContext()),
            binding.topLayout.paddingRight,
            binding.topLayout.paddingBottom
        )
        binding.rvTools.layoutManager = LinearLayoutManager(requireContext())
        toolsAdapter = ToolsAdapter()
        binding.rvTools.adapter = toolsAdapter
        // Comparing with true treats anything but true as logged out; when logged in, the first
        // stored row is shown.
        if (appDb.userDao().hasUser() == true) {
            updateUser(appDb.userDao().getAll()[0])
        } else {
            updateUser(null)
        }
        toolsAdapter.setList(loginViewModel.tools)
        // Type 1 saves with a non-null assertion, so userData must only emit non-null users.
        userViewModel.userData.observe(
            viewLifecycleOwner,
            Observer(UserChangeCallback(this, 1))
        )
        // Each header control gets its own index, 0 to 4, for MyClickListener.
        binding.ivHead.setOnClickListener(MyClickListener(this, 0))
        binding.tvNickName.setOnClickListener(MyClickListener(this, 1))
        binding.tvUserInfo.setOnClickListener(MyClickListener(this, 2))
        binding.vipLayout.setOnClickListener(MyClickListener(this, 3))
        binding.settingLayout.setOnClickListener(MyClickListener(this, 4))
        // Only the position is passed on, so the order of MineToolsViewModel.tools must match the
        // cases in onToolClick.
        toolsAdapter.setOnItemClickListener { _, _, position -> onToolClick(position) }
    }

    /**
     * Tool rows by position, in MineToolsViewModel's order: orders, messages, rate, feedback,
     * privacy, about, share. Orders, messages and feedback need a logged-in user.
     */
    fun onToolClick(position: Int) {
        val context = requireContext()
        // Positions outside 0 to 6 do nothing.
        when (position) {
            0 -> openIfLoggedIn(OrderActivity::class.java)
            1 -> openIfLoggedIn(FeedListActivity::class.java)
            2 -> RateDialog().show(childFragmentManager, "rate")
            3 -> openIfLoggedIn(FeedbackActivity::class.java)
            4 -> startActivity(Intent(context, SecretActivity::class.java).putExtra("type", 0))
            5 -> startActivity(Intent(context, AboutActivity::class.java))
            6 -> {
                // The share text is the share_app string followed by a Play Store details link
                // built from this app's package name.
                val text = context.getString(R.string.share_app) +
                    " https://play.google.com/store/apps/details?id=" + context.packageName
                val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
                // A chooser is shown so the user picks the app that receives the text.
                startActivity(Intent.createChooser(intent, context.getString(R.string.share_app)))
            }
        }
    }

    /**
     * 未登录时打开登录页
     */
    fun requireLogin() {
        if (appDb.userDao().hasUser() == true) {
            return
        }
        val packagedLogin = Intent(context, LoginActivity::class.java)
        // Going through loginLauncher means the returned user is saved and shown by
        // MineResultCallback type 1.
        loginLauncher.launch(packagedLogin, null)
    }

    /**
     * 如果已经登录，执行下一步操作
     */
    fun openIfLoggedIn(activity: Class<*>) {
        if (appDb.userDao().hasUser() == true) {
            val normalActivity = Intent(requireContext(), activity)
            startActivity(normalActivity)
        } else {
            // When logged out, the requested screen is not opened after login; only the login
            // result is handled.
            val normalActivity = Intent(context, LoginActivity::class.java)
            loginLauncher.launch(normalActivity, null)
        }
    }

    /**
     * Redraws the header from a user or, for null, from the logged-out defaults, and shows the VIP
     * tag only when vipStatus is 1 and the current time lies strictly between the start and end
     * times.
     */
    fun updateUser(userInfo: User?) {
        if (userInfo == null) {
            binding.ivHead.setImageResource(R.mipmap.ic_default_head)
            binding.tvNickName.text = getString(R.string.click_login)
            binding.tvUserInfo.text = getString(R.string.more_des)
            ViewUtils.gone(binding.ivVipTag)
            return
        }
        // Glide shows the default head while loading and after a load error, and Glide.with(this)
        // ties the request to this fragment's lifecycle.
        Glide.with(this)
            .load(userInfo.headImageUrl)
            .placeholder(R.mipmap.ic_default_head)
            .error(R.mipmap.ic_default_head)
            .into(binding.ivHead)
        binding.tvNickName.text = userInfo.nickName
        val endTime = userInfo.vipEndTime
        // With no end time, or one already past, the subtitle shows the user ID; otherwise it
        // shows the formatted end date, so an end time a day ahead gives vip_end_time with
        // tomorrow's date.
        if (endTime != null) {
            val now = System.currentTimeMillis()
            if (now > endTime) {
                val msg = "ID:" + userInfo.userId
                binding.tvUserInfo.text = msg
            } else {
                val format = AppInfo.dateFormat.format(endTime)
                binding.tvUserInfo.text = getString(
                    R.string.vip_end_time, *arrayOf(format)
                )
            }
        } else {
            val msg = "ID:" + userInfo.userId
            binding.tvUserInfo.text = msg
        }
        // The clock is read again, so this check can see a slightly later time than the subtitle
        // check.
        val now = System.currentTimeMillis()
        // Missing times default to 0, so a null end time always hides the tag: now < 0 is false.
        if (userInfo.vipStatus == 1
            && now > (userInfo.vipStartTime ?: 0L) && now < (userInfo.vipEndTime ?: 0L)
        ) {
            ViewUtils.visible(binding.ivVipTag)
        } else {
            ViewUtils.gone(binding.ivVipTag)
        }
    }
}
