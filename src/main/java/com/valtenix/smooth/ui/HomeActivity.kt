/*
 * Hosts the main three-tab screen: a ViewPager holding FindFragment, BookshelfFragment and
 * MineFragment, kept in step with the bottom navigation menu. On creation it starts the ads and
 * consent setup, loads data through BookShelfViewModel, counts launches and stores the first-run
 * time, then routes any push-open intent to the book detail screen, the player or the shelf tab.
 * LiveData and LiveEventBus events are handled by HomeActivityCallback instances, whose mode
 * number picks the reaction. pushHandled ties the two together, because a handled push suppresses
 * both the consent dialog and the review prompt.
 */
package com.valtenix.smooth.ui

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.activity.addCallback
import androidx.viewpager.widget.ViewPager
import ads.AdCallback
import com.valtenix.smooth.ui.HomeBindingProvider
import com.valtenix.smooth.AppOpenAdManager
import com.valtenix.smooth.ConsentManager
import com.valtenix.smooth.MobileAdsLauncher
import com.valtenix.smooth.MyApp
import com.valtenix.smooth.base.VMBasicsActivity
import com.valtenix.smooth.base.enqueueBooks
import com.valtenix.smooth.base.loadData
import com.valtenix.smooth.config.BookCacheCleaner
import com.valtenix.smooth.config.PushHelper
import com.valtenix.smooth.dialog.ExitAppDialog
import com.valtenix.smooth.room.entities.User
import com.valtenix.smooth.ui.book.BookshelfFragment
import com.valtenix.smooth.ui.detail.BookDetailActivity
import com.valtenix.smooth.ui.my.MineFragment
import com.valtenix.smooth.ui.recommend.FindFragment
import com.valtenix.smooth.utils.LambdaObserver
import com.valtenix.smooth.utils.ViewUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import android.app.Dialog
import appcontext.AppContext
import com.valtenix.smooth.databinding.PageMainBinding
import com.valtenix.smooth.room.appDb
import navigation.NavigationCallback
import app.util.CommonUtils
import app.util.CommonUtils.getDefaultPreferences
import config.ConstantBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Page-change events are delegated to a SimpleOnPageChangeListener, so only onPageSelected is
 * overridden here.
 */
class HomeActivity : VMBasicsActivity<PageMainBinding, BookShelfViewModel>(0), AdCallback,
    NavigationCallback, ViewPager.OnPageChangeListener by ViewPager.SimpleOnPageChangeListener() {
    /**
     * The binding is inflated once and handed out by createBinding, so HomeActivityCallback
     * reaches the same live views when it calls createBinding.
     */
    private val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        PageMainBinding.inflate(layoutInflater)
    }
    val homeViewModel by viewModels<BookShelfViewModel>()

    /**
     * Maps a pager position to a menu item index; the mapping is one-to-one, so position 1 checks
     * menu item 1.
     */
    private val menuItemIds = arrayOf(0, 1, 2)

    /**
     * Must match the order in which initView adds the fragments, where BookshelfFragment is
     * second.
     */
    private val shelfTabIndex = 1

    val fragments = ArrayList<Fragment>()

    private var lastVisitTime: Long = 0

    private var pendingDialog: Dialog? = null

    /**
     * Set only on a fresh creation; callback mode 0 reads it to skip the review prompt after a
     * push opened the app.
     */
    var pushHandled: Boolean = false

    override fun createBinding(): PageMainBinding = binding

    override fun initView(savedInstanceState: Bundle?) {
        PushHelper.markPushOpen(intent)
        // Read before handlePushIntent runs, because that method strips the push_source extra from
        // the intent.
        val pushDirectIntent = intent?.getStringExtra("push_source") == "pending_intent"
        onBackPressedDispatcher.addCallback(this) { ExitAppDialog().show(supportFragmentManager, "ExitAppDialog") }
        fragments.add(FindFragment())
        fragments.add(BookshelfFragment())
        fragments.add(MineFragment())
        // A limit equal to the fragment count (3) keeps every tab's fragment alive while the user
        // switches tabs.
        binding.viewPager.offscreenPageLimit = fragments.size
        binding.viewPager.adapter = HomePagerAdapter(fragments, supportFragmentManager)
        binding.viewPager.addOnPageChangeListener(this)
        binding.navigationView.apply {
            setOnNavigationItemSelectedListener(this@HomeActivity)
            itemIconTintList = null
            elevation = 0f
        }
        (application as MyApp).adManager.callback = this
        val adManager = (application as MyApp).adManager
        val adsEnabled = ConstantBase.adsEnabled()
        // The Mobile Ads SDK is initialised only when ads are enabled and the consent state allows
        // ad requests.
        if (adsEnabled) {
            val app = adManager.app
            if (ConsentManager.getInstance(app).canRequestAds()) {
                MobileAdsLauncher.initialize(app) {}
            }
        }
        AppOpenAdManager.getInstance(application as MyApp).currentActivity = this
        val appOpenAdManager = AppOpenAdManager.getInstance(application as MyApp)
        if (ConstantBase.adsEnabled()) {
            appOpenAdManager.loadAd(appOpenAdManager.context)
        }
        homeViewModel.run { loadData(this, { loadAllBooks() }, { logErrorCoroutine(it) }) }
        // Lưu thời gian cài đặt của app
        val installCount = CommonUtils.getIntPreference(AppContext.get(), 0, "installCount")
        // Runs on every pass through initView, recreations included, so the count grows by one for
        // each activity creation.
        CommonUtils.setIntPreference(
            AppContext.get(),
            "installCount",
            installCount + 1
        )
        // A stored value of 0 is taken as a first run, and the current time is saved then.
        if (CommonUtils.getLongPreference(AppContext.get(), "installTime") == 0L) {
            val app = AppContext.get()
            val currentTime = System.currentTimeMillis()
            val editor = app.getDefaultPreferences().edit()
            editor.putLong("installTime", currentTime)
            editor.apply()
        } else {
            val installTime = CommonUtils.getLongPreference(AppContext.get(), "installTime")
            // The prompt needs both conditions: more than 604800000 ms since installTime and more
            // than 7 recorded launches. Posting true to loadingData reaches callback mode 0, which
            // requests the in-app review flow.
            if (System.currentTimeMillis() - installTime > 604800000L
                && CommonUtils.getIntPreference(AppContext.get(), 0, "installCount") > 7
            ) {
                homeViewModel.loadingData.postValue(true)
            }
        }
        // The comparison with true covers a null result. The user passed on is the first row
        // returned by getAll.
        if (appDb.userDao().hasUser() == true) {
            val user = appDb.userDao().getAll()[0] as User
            homeViewModel.run { loadData(this, { UserInfoLoader(user) }, { IgnoreErrorHandler(it) }) }
        }
        // Failures of the config and book loads go to noOpExceptionCoroutine, unlike loadAllBooks,
        // whose errors are logged.
        homeViewModel.run { loadData(this, { fetchConfig() }, { noOpExceptionCoroutine(it) }) }
        homeViewModel.run { loadData(this, { loadBooks() }, { noOpExceptionCoroutine(it) }) }

        homeViewModel.loadingData.observe(this, ObserverAdapter(HomeActivityCallback(this, 0)))
        // errorData values are read by mode 1 as AppUpdateResp, which may show the update dialog.
        homeViewModel.errorData.observe(this, ObserverAdapter(HomeActivityCallback(this, 1)))
        // Skipped on restore, so a rotation neither replays the push nor shows the consent dialog
        // again.
        if (savedInstanceState == null) {
            pushHandled = handlePushIntent(intent)
            if (!pushHandled) {
                val consentHelper = ConsentManager.getInstance(applicationContext)
                // Consent is requested when the app was opened through the push pending intent,
                // when consent was never shown, or when it is forced.
                if (pushDirectIntent || !consentHelper.hasShown || consentHelper.forceShow) {
                    pendingDialog = consentHelper.requestConsent(this) {}
                }
            }
        }
    }

    /**
     * setIntent makes later getIntent calls see the new intent. The result of handlePushIntent is
     * ignored here, so no consent dialog follows.
     */
    override fun onNewIntent(intent: Intent) {
        PushHelper.markPushOpen(intent)
        super.onNewIntent(intent)
        setIntent(intent)
        handlePushIntent(intent)
    }

    /**
     * Returns true only when it starts another activity. Clearing the action and extras first
     * means a redelivered or restored intent is not routed again.
     */
    fun handlePushIntent(intent: Intent?): Boolean {
        if (intent == null || intent.action != "com.valtenix.smooth.action.PUSH_OPEN") return false
        val bookId = intent.getStringExtra("push_book_id")
        val notifyType = intent.getStringExtra("push_notify_type")
        val source = intent.getStringExtra("push_source")
            ?: "launcher"
        intent.action = null
        intent.removeExtra("push_book_id")
        intent.removeExtra("push_notify_type")
        intent.removeExtra("push_source")

        // With no type and no source extra, the map becomes notify_type=none and source=launcher.
        val params = mutableMapOf(
            "notify_type" to (notifyType ?: "none"),
            "source" to source
        )
        if (bookId != null) {
            params["book_id"] = bookId
        }
        // A missing or blank id is logged as a home click, and the activity simply stays on home.
        if (bookId.isNullOrBlank()) {
            PushHelper.logPushEvent("click", "home", params)
            return false
        }

        val localBook = appDb.bookDao().getBook(bookId)
        params["in_shelf"] = (localBook != null).toString()

        if (notifyType == "newBook") {
            PushHelper.logPushEvent(
                "click",
                "detail",
                params
            )
            startActivity(Intent(this, BookDetailActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("bookId", bookId)
            })
            return true
        }

        // A bookUpdate for a book that is not on the shelf falls through to the later branches,
        // which lead to the detail screen.
        if (notifyType == "bookUpdate" && localBook != null) {
            PushHelper.logPushEvent(
                "click",
                "shelf_tab",
                params
            )
            binding.viewPager.setCurrentItem(shelfTabIndex, false)
            homeViewModel.run {
                // The shelf book is refreshed on the IO dispatcher while the shelf tab is shown.
                enqueueBooks(this, Dispatchers.IO) { updateBooks(listOf(localBook)) }
            }
            // Returns false even though it acted, so initView may still request consent.
            return false
        }

        if (localBook != null) {
            PushHelper.logPushEvent(
                "click",
                "player",
                params
            )
            startActivity(Intent(this, com.valtenix.smooth.ui.play.AudioActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("bookUrl", localBook.bookUrl)
            })
            return true
        }

        PushHelper.logPushEvent(
            "click",
            "detail",
            params
        )
        startActivity(Intent(this, BookDetailActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("bookId", bookId)
        })
        return true
    }

    override fun onStop() {
        // The dialog is dismissed and its reference dropped whenever the activity stops.
        pendingDialog?.dismiss()
        pendingDialog = null
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The scope is not tied to the activity, so the cleanup can run after destruction;
        // runCatching discards any exception it throws.
        CoroutineScope(Dispatchers.IO).launch { runCatching { BookCacheCleaner.run() } }
    }

    override fun onContentReady() {
        // RECREATE events go to mode 2, which recreates the activity; notifyMain events go to mode
        // 3, which refreshes the pager.
        LiveEventBus.get("RECREATE", String::class.java)
            .observe(this, LambdaObserver(HomeActivityCallback(this, 2), 0))
        LiveEventBus.get("notifyMain", Boolean::class.javaObjectType)
            .observe(this, LambdaObserver(HomeActivityCallback(this, 3), 0))
    }

    override fun onPageSelected(position: Int) {
        ViewUtils.hideKeyboard(binding.viewPager)
        // Positions outside 0..2 have no menu item to check.
        if (position != 0 && position != 1 && position != 2) {
            return
        }
        binding.navigationView.menu.getItem(menuItemIds[position]).isChecked = true
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val menu = binding.navigationView.menu
        // Finds the selected item's index by scanning the menu. Moving the pager triggers
        // onPageSelected, which checks the same item again.
        for (i in 0 until menu.size()) {
            if (menu.getItem(i) == item) binding.viewPager.currentItem = i
        }
        return true
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // auto_refresh defaults to true; the full book reload is repeated one second after
        // creation.
        if (AppContext.get().getDefaultPreferences().getBoolean("auto_refresh", true)) {
            binding.viewPager.postDelayed(
                { homeViewModel.run { loadData(this, { loadAllBooks() }, { logErrorCoroutine(it) }) } },
                1000L
            )
        }
    }
}
