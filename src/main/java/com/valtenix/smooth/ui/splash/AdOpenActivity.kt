/*
 * Splash screen that runs an open-app ad flow and then opens HomeActivity, carrying
 * push-notification extras along. initView records push data, goes straight home when the activity
 * is not the task root, arms a 3-second timeout on the main handler and starts ad preloading,
 * whose callback sets adLoadedFlag and calls checkAdsReady. The timeout and the ad path both end
 * in navigateToHome, where an AtomicBoolean lets only the first caller start HomeActivity and
 * finish.
 */
package com.valtenix.smooth.ui.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import ads.AdLoader
import ads.AdSettings
import com.valtenix.smooth.AppOpenAdManager
import com.valtenix.smooth.MyApp
import com.valtenix.smooth.OpenAdPreloader
import com.valtenix.smooth.base.BasicsActivity
import com.valtenix.smooth.config.PushHelper
import com.valtenix.smooth.ui.HomeActivity
import com.valtenix.smooth.databinding.ActivityAdOpenBinding
import java.util.concurrent.atomic.AtomicBoolean

class AdOpenActivity : BasicsActivity<ActivityAdOpenBinding>() {

    private var adLoader: AdLoader? = null
    private val binding by lazy { ActivityAdOpenBinding.inflate(layoutInflater) }

    companion object {
        const val SPLASH_DELAY_MS = 3_000L
    }

    // 回调状态
    private val adShownFlag = AtomicBoolean(false)
    private val adLoadedFlag = AtomicBoolean(false)
    private val consentFlag = AtomicBoolean(false)
    private val navigationStartedFlag = AtomicBoolean(false)

    // 防重：HomeActivity 只启动一次
    private val homeLaunchedFlag = AtomicBoolean(false)

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The same instance is posted in initView and removed in onDestroy, which keeps a pending
     * timeout from firing after the activity is destroyed.
     */
    private val timeoutRunnable: Runnable = Runnable {
        navigateToHome()
    }

    override fun createBinding(): ActivityAdOpenBinding {
        return binding
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 1) 处理启动 Intent 中的推送数据
        PushHelper.markPushOpen(intent)

        // 2) 不是任务栈根时不展示开屏，直接回首页
        if (!isTaskRoot) {
            navigateToHome()
            return
        }

        // 3) 兜底：超时后直接跳首页
        mainHandler.postDelayed(timeoutRunnable, SPLASH_DELAY_MS)

        // 4) 预加载开屏广告
        adLoader = OpenAdPreloader.getInstance(applicationContext).load(this) {
            adLoadedFlag.set(true)
            checkAdsReady()
        }
    }

    override fun onDestroy() {
        mainHandler.removeCallbacks(timeoutRunnable)
        super.onDestroy()
    }

    /** 三个状态都满足时只执行一次：展示开屏广告后进入首页 */
    fun checkAdsReady() {
        // compareAndSet comes last so the one-shot navigationStartedFlag is claimed only once all
        // three flags are true; this keeps the show-then-navigate step from starting twice.
        if (adShownFlag.get() && adLoadedFlag.get() && consentFlag.get()
            && navigationStartedFlag.compareAndSet(false, true)
        ) {
            if (AdSettings.isAdDisabled()) {
                navigateToHome()
            } else {
                // If the timeout fires first, homeLaunchedFlag turns this later navigateToHome
                // into a no-op.
                AppOpenAdManager.getInstance(application as MyApp).showAdIfAvailable(this) {
                    navigateToHome()
                }
            }
        }
    }

    fun navigateToHome() {
        // 防重：只允许跳转一次
        if (!homeLaunchedFlag.compareAndSet(false, true)) return

        val intent = Intent(this, HomeActivity::class.java)

        //推送跳转
        val pushIntent = getIntent()
        // The push_ key wins and the shorter key is the fallback, e.g. an intent with only
        // bookId=42 yields 42.
        val pushBookId =
            pushIntent?.getStringExtra("push_book_id") ?: pushIntent?.getStringExtra("bookId")
        val pushNotifyType =
            pushIntent?.getStringExtra("push_notify_type") ?: pushIntent?.getStringExtra("notifyType")
        val openedFromNotification = pushIntent?.action == "com.valtenix.smooth.action.PUSH_OPEN" ||
                pushIntent?.hasExtra("google.message_id") == true
        if (openedFromNotification) {
            intent.action = "com.valtenix.smooth.action.PUSH_OPEN"
            // Blank values are dropped, so HomeActivity gets these extras only when they have
            // content.
            pushBookId?.let { id ->
                if (id.isNotBlank()) intent.putExtra("push_book_id", id)
            }
            pushNotifyType?.let { type ->
                if (type.isNotBlank()) intent.putExtra("push_notify_type", type)
            }
            intent.putExtra("push_source", "launcher")
        }

        startActivity(intent)
        finish()
    }
}
