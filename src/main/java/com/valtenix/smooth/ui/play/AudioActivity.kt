/*
 * Runs a player screen for a book's audio: playback controls, seek bar, title and cover views
 * follow the shared PlayManage state, and playback events arriving on LiveEventBus channels are
 * copied into the views. When ads are enabled, the screen also shows free listening time from
 * FreeListenTime, loads a native ad and shows rewarded ads held by RewardAdManager. The overridden
 * callback methods (setFreeDuration, startFreeListening, handleAdError, onAdPlayStart) act on the
 * outcome of those ads. initView stores this activity in RewardAdManager.audioActivity and
 * FreeListenTimer.activity, so those singletons hold a reference back to the screen. Closing goes
 * through finish, which may first ask to add the book to the shelf; finishActivity closes without
 * asking.
 */
package com.valtenix.smooth.ui.play

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import appcontext.AppContext
import com.dalravik.sourceengine.SourceSearchBook
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.valtenix.smooth.AdFlags
import com.valtenix.smooth.AdsInitializer
import com.valtenix.smooth.ConsentManager
import com.valtenix.smooth.InterstitialAdCallback
import com.valtenix.smooth.MyApp
import com.valtenix.smooth.R
import com.valtenix.smooth.RewardAdListener
import com.valtenix.smooth.RewardAdManager
import com.valtenix.smooth.RewardEarnedListener
import com.valtenix.smooth.RewardedAdCallback
import com.valtenix.smooth.base.VMBasicsActivity
import com.valtenix.smooth.model.PlayManage
import com.valtenix.smooth.room.entities.User
import com.valtenix.smooth.ui.channel.ActivityFinisher
import com.valtenix.smooth.ui.channel.ChannelAdapter
import com.valtenix.smooth.ui.vip.VipShopActivity
import com.valtenix.smooth.utils.FreeListenTime
import com.valtenix.smooth.utils.FreeListenTimer
import com.valtenix.smooth.utils.ViewUtils
import com.valtenix.smooth.widget.AdPopSetting
import com.valtenix.smooth.widget.AudioPopSetting
import com.valtenix.smooth.widget.AdTodayFreeSetting
import com.valtenix.smooth.widget.LoadingDialog
import com.valtenix.smooth.widget.RewardDialog
import com.valtenix.smooth.widget.SourcePopup
import com.valtenix.smooth.widget.VipPopSetting
import com.jeremyliao.liveeventbus.LiveEventBus
import com.valtenix.smooth.databinding.PageAudioBinding
import dialogs.BaseDialog
import dialogs.MessageDialog
import app.util.CommonUtils.getDefaultPreferences
import reward.RewardDialogListener
import shelf.AddShelfListener
import template.NativeTemplateStyle
import toast.ToastUtils
import config.ConstantBase
import logging.LogManager
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Implements several popup and ad callback interfaces, so the same instance answers menu actions
 * (VIP shop, timer, speed) and rewarded-ad events as well as hosting the views.
 */
@SuppressLint("ObsoleteSdkInt")
class AudioActivity : VMBasicsActivity<PageAudioBinding, PlaySearchViewModel>(0),
    AudioPopSetting.CallBack, RewardAdListener, AdPopSetting.CallBack, AdTodayFreeSetting.CallBack, VipPopSetting.CallBack {

    override val lightSystemBarIcons = true

    var freeListenPending = false

    lateinit var adapter: ChannelAdapter

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Helper to convert [Long] millis to text like `05:15`
         */
        @JvmStatic
        fun formatDuration(duration: Long): String {
            // Minutes are not folded into hours. For example, 315000 ms gives 5 minutes and 315 %
            // 60 = 15 seconds, so "05:15". 6000000 ms gives 100 minutes, which switches to the
            // three-digit pattern: "100:00".
            val unit = TimeUnit.MILLISECONDS
            val minutes = unit.toMinutes(duration)
            val seconds = unit.toSeconds(duration) % 60
            return if (minutes >= 100) {
                String.format(Locale.getDefault(), "%03d:%02d", minutes, seconds)
            } else {
                String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
            }
        }
    }

    var loadingDialog: BaseDialog? = null
    var progressDialog: BaseDialog? = null
    var alertDialog: androidx.appcompat.app.AlertDialog? = null
    var timeLimitDialog: BaseDialog? = null
    var sourceAdapter: ArrayAdapter<String>? = null
    var nativeAd: NativeAd? = null
    var sourcePopup: SourcePopup? = null
    var nativeAdLoading = false

    override fun createBinding(): PageAudioBinding = binding

    /**
     * Inflated once, on first access. createBinding hands this same instance to the base class, so
     * the activity and its base share one view tree.
     */
    val binding: PageAudioBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        PageAudioBinding.inflate(layoutInflater)
    }

    val viewModel: PlaySearchViewModel by viewModels()

    private val powerManager by lazy {
        // The non-null assertion relies on PowerManager being available as a system service. It is
        // only read in updateBatteryTip.
        getSystemService(PowerManager::class.java)!!
    }
    /** The mm:ss format the seek bar's time label uses. */
    val lazyList: Lazy<java.text.Format> = lazy { java.text.SimpleDateFormat("mm:ss", Locale.getDefault()) }
    /**
     * Activity result launchers are created as field initializers, so they are registered before
     * the activity reaches STARTED, as the Activity Result API requires.
     */
    val intentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // On return from the battery-optimization settings screen, force = true makes
            // updateBatteryTip show a confirmation toast if the exemption is now in effect.
            updateBatteryTip(true)
        }
    val requestLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }
    val chapterLauncher =
        registerForActivityResult(com.valtenix.smooth.ui.chapter.ChapterActivityResult()) { AudioActivityResultHandler(this, 0).onActivityResult(it) }

    override fun openVipShop() {
        val shopIntent = Intent(this, VipShopActivity::class.java)
        // The shop screen opens first, then the three popup menus are hidden, so none stays open
        // when the user comes back.
        shopIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        this.startActivity(shopIntent)
        AdPopSetting.hideMenu(binding.adPopSetting)
        AdTodayFreeSetting.hideMenu(binding.adTodayFreeSetting)
        with(VipPopSetting) { binding.vipPopSetting.hideMenu() }
    }

    override fun finish() {
        // Overrides the normal close. If a book is loaded and PlayManage.inBookshelf is false, a
        // dialog offers to add it to the shelf and the activity stays open; the dialog's
        // AddShelfListener gets this activity. With no book, or a book already on the shelf, the
        // activity closes at once.
        val bookInfo = PlayManage.bookInfo
        if (bookInfo != null) {
            if (!PlayManage.inBookshelf) {
                val builder = MessageDialog(this)
                builder.setTitle(getString(R.string.add_to_shelf))
                builder.setMessage(getString(R.string.check_add_bookshelf, bookInfo.name))
                builder.setConfirmText(getString(R.string.sure))
                builder.setCancelText(getString(R.string.cancel))
                builder.listener = AddShelfListener(this)
                builder.show()
            } else {
                super.finish()
            }
        } else {
            super.finish()
        }
    }

    /** Closes the screen without the add-to-shelf prompt. */
    fun finishActivity() = super.finish()

    override fun onDestroy() {
        // Each dialog is dismissed before the window goes away. Null fields are skipped through
        // the safe calls.
        loadingDialog?.dismiss()
        progressDialog?.dismiss()
        alertDialog?.dismiss()
        timeLimitDialog?.dismiss()
        super.onDestroy()
        // Playback is stopped on destroy unless PlayManage.status is 1.
        if (PlayManage.status != 1) {
            PlayManage.stop(this)
        }

        val ad = nativeAd
        if (ad != null) {
            // A loaded NativeAd must be destroyed to release its resources. The field is cleared
            // so the same ad is not destroyed again.
            ad.destroy()
            nativeAd = null
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Refreshes the media only for a loaded book that is not on the shelf, then updates the
        // shelf label. setupViews then rebuilds the views from the new intent.
        if (PlayManage.bookInfo != null && !PlayManage.inBookshelf) {
            viewModel.refreshAudioMedia {
                updateShelfButton()
            }
        }
        setupViews(intent)
    }

    override fun onContentReady() {
        // Each change to the search results rebuilds the source list. That list is only filled
        // once sourceAdapter has been set.
        viewModel.searchResults.observe(this) {
            updateSourceList(it)
        }
        viewModel.isLoading.observe(this) {
            updateBatteryTip(false)
        }

        // The count label is hidden for an empty result list. Otherwise it shows the count
        // followed by a literal suffix, for example "3个源" for three results.
        viewModel.searchResults.observe(this) { results ->
            val it = results.size
            binding.tvSourceCount.visibility = if (it > 0) View.VISIBLE else View.GONE
            binding.tvSourceCount.text = "${it}个源"
        }

        LiveEventBus.get("sourceAudioError", String::class.java).observe(this) {
            ToastUtils.show(this, it)
        }

        // A media-button event toggles playback whatever Boolean it carries.
        LiveEventBus.get("mediaButton", Boolean::class.javaObjectType).observe(this) {
            togglePlayback()
        }

        // Both this channel and NOTIFY_USER re-check ConstantBase.adsEnabled, so the ad container
        // is hidden as soon as ads turn off.
        LiveEventBus.get("vip_show", String::class.java).observe(this) {
            if (!ConstantBase.adsEnabled()) {
                ViewUtils.gone(binding.adContainer)
            }
        }
        // observeSticky also delivers the last value posted before this observer was registered,
        // so the screen gets current state right away. A null or empty message is ignored.
        LiveEventBus.get("audioError", String::class.java).observeSticky(this) { s ->
            if (!s.isNullOrEmpty()) {
                ToastUtils.show(this, s)
            }
        }

        LiveEventBus.get("audioState", Int::class.javaObjectType).observeSticky(this) {
            // The title is selected only for audio states 1 and 3.
            binding.tvTitle.isSelected = it == 1 || it == 3
        }

        LiveEventBus.get("audioSubTitle", String::class.java).observeSticky(this) {
            binding.tvSubTitle.text = it
        }
        LiveEventBus.get("audioSize", Long::class.javaObjectType).observeSticky(this) {
            // A zero or negative duration leaves the seek bar's max as it was.
            if (it > 0L) binding.seekBar.max = it.toInt()
            // Duration, progress and buffer values go straight into the seek bar and through
            // formatDuration, so they share formatDuration's millisecond unit.
            binding.tvDuration.text = formatDuration(it)
        }
        LiveEventBus.get("audioProgress", Int::class.javaObjectType).observeSticky(this) {
            binding.seekBar.progress = it
            binding.tvDurTime.text = formatDuration(it.toLong())
        }
        LiveEventBus.get("audioBufferProgress", Int::class.javaObjectType).observeSticky(this) {
            binding.seekBar.secondaryProgress = it
        }
        LiveEventBus.get("audioSpeed", Float::class.javaObjectType).observeSticky(this) {
            binding.speedButton.text = "${it}x"
        }

        LiveEventBus.get("ttsDs", Int::class.javaObjectType).observeSticky(this) {
            // The timer button looks selected while the posted ttsDs value is above zero.
            binding.timerButton.isSelected = it > 0
        }

        LiveEventBus.get("NOTIFY_USER", User::class.java).observe(this) {
            if (!ConstantBase.adsEnabled()) {
                ViewUtils.gone(binding.adContainer)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val intent = intent
        setupViews(intent)
        // These static references let RewardAdManager and FreeListenTimer call methods and reach
        // views on this activity.
        RewardAdManager.audioActivity = this
        // Reading the property forces the viewModels() delegate to create the view model here
        // rather than on first real use.
        viewModel
        FreeListenTimer.activity = this
    }

    /**
     * Called from both initView and onNewIntent, so everything here runs again for each new
     * intent.
     */
    fun setupViews(intent: Intent) {
        ViewUtils.fitsStatusBar(binding.statusBar)
        val titleBarView = binding.titleBar.titleView
        val leftImageView = binding.titleBar.leftView
        // The title bar text stays on one line and is cut off with an ellipsis at the end.
        titleBarView.setSingleLine(true)
        titleBarView.setEllipsize(TextUtils.TruncateAt.END)
        // One listener object, built with this activity, the value 2 and the two title-bar views,
        // is shared by the header and the left view. Each gets its own LayoutChangeListener
        // wrapper, tagged 0 or 1.
        val viewLayoutChangeListener = androidx.work.impl.constraints.d_2(
            this@AudioActivity,
            2,
            leftImageView,
            titleBarView
        )
        binding.headerLayout.addOnLayoutChangeListener(LayoutChangeListener(viewLayoutChangeListener, 0))
        leftImageView.addOnLayoutChangeListener(LayoutChangeListener(viewLayoutChangeListener, 1))
        // Title changes update both the large title and the title bar.
        PlayManage.titleData.observe(this) {
            binding.tvTitle.text = it
            titleBarView.text = it
        }
        PlayManage.coverData.observe(this) {
            Glide.with(this).load(it).into(binding.ivCover)
        }
        PlayManage.vipStatus.observe(this) {

        }

        // The channel grid has four columns.
        adapter = ChannelAdapter(3, arrayListOf())
        binding.recyclerView.layoutManager = GridLayoutManager(this, 4)
        binding.recyclerView.adapter = adapter

        // Loads the initial data for this intent through the view model's launchRequest.
        viewModel.launchRequest({ InitDataCoroutine(viewModel, intent, PlayManage).run() })
        binding.batteryTip.setOnClickListener {
            // Opens the system dialog that asks to exempt this package from battery optimization.
            // The result comes back through intentLauncher.
            intentLauncher.launch(
                Intent(
                    Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                    Uri.parse("package:$packageName")
                )
            )
        }

        binding.watchAdButton.setOnClickListener {
            tryWatchRewardAd()
        }

        binding.titleBar.setOnTitleBarListener(ActivityFinisher(this, 15))
        binding.playPauseView.setOnClickListener { togglePlayback() }
        binding.resultButton.setOnClickListener { setResultBook() }
        binding.backButton.setOnClickListener { finish() }
        binding.timerButton.setOnClickListener { setTimer(0) }
        // The same AudioActivityClickHandler class serves many controls; the number passed with
        // the activity decides how each click is handled.
        binding.freeTimeButton.setOnClickListener(AudioActivityClickHandler(this, 7))
        binding.seekBar.setOnSeekBarChangeListener(AudioSeekBarListener(this))
        binding.speedButton.setOnClickListener { setPlaySpeed(1f) }
        binding.rewardButton.setOnClickListener { showRewardAd() }
        // Tapping the shelf area only refreshes the shelf label from PlayManage.inBookshelf.
        binding.shelfLayout.setOnClickListener { updateShelfButton() }
        binding.ivFastForward.setOnClickListener(AudioActivityClickHandler(this, 3))
        binding.ivFastRewind.setOnClickListener(AudioActivityClickHandler(this, 4))
        binding.ivSkipNext.setOnClickListener(AudioActivityClickHandler(this, 11))
        binding.ivSkipPrevious.setOnClickListener(AudioActivityClickHandler(this, 12))
        binding.llChapter.setOnClickListener(AudioActivityClickHandler(this, 13))
        binding.llDownload.setOnClickListener(AudioActivityClickHandler(this, 2))
        binding.ivShare.setOnClickListener(AudioActivityClickHandler(this, 9))
        binding.ivMore.setOnClickListener(AudioActivityClickHandler(this, 14))
        binding.llSpeed.setOnClickListener(AudioActivityClickHandler(this, 14))

        binding.adReloadButton.setOnClickListener { loadNativeAd() }
        // Taps on these layouts pause playback through pausePlayback, which has an effect only in
        // statuses 1 and 5.
        binding.controlLayout.setOnClickListener { pausePlayback() }
        binding.ivCover.setOnClickListener { pausePlayback() }
        binding.ivBackground.setOnClickListener { pausePlayback() }
        binding.freeTimeLayout.setOnClickListener { pausePlayback() }
        binding.bottomLayout.setOnClickListener { pausePlayback() }
        if (ConstantBase.adsEnabled()) {
            loadNativeAd()
            ViewUtils.visible(binding.freeTimeLayout)
            ViewUtils.visible(binding.freeTimeTip)
            // With ads on, the free-time label shows the "free today" text when the whole day is
            // free; otherwise it shows the remaining free time formatted as mm:ss.
            if (FreeListenTime.isFreeToday()) {
                binding.tvFreeTime.text = getString(R.string.listen_free_today2)
            } else {
                binding.tvFreeTime.text =
                    formatDuration(FreeListenTime.getRemainingTime())
            }
        } else {
            // With ads off, the free-time row, its tip, the ad container and the watch-ad button
            // are all hidden.
            ViewUtils.gone(binding.freeTimeLayout)
            ViewUtils.gone(binding.freeTimeTip)
            ViewUtils.gone(binding.adContainer)
            ViewUtils.gone(binding.watchAdButton)
        }

        updateBatteryTip(false)

        PlayManage.vipStatus.observe(this) {
            if (!ConstantBase.adsEnabled()) {
                ViewUtils.gone(binding.adContainer)
            }
        }
        binding.tvTitle.isSelected = true
        // The shelf flag comes from the intent and defaults to true when the extra is missing. It
        // must be set before updateShelfButton reads it.
        PlayManage.inBookshelf = intent.getBooleanExtra("inBookshelf", true)
        updateShelfButton()
    }

    fun loadNativeAd() {
        // Without ad consent, no request is made: the container is swapped for a placeholder.
        if (!ConsentManager.getInstance(this).canRequestAds()) {
            ViewUtils.gone(binding.adContainer)
            ViewUtils.visible(binding.adPlaceholder)
            return
        }
        nativeAdLoading = true

        // Template colours come from app resources, so the native ad matches the screen's theme.
        val jobOptions = NativeTemplateStyle().apply {
            primaryBackgroundColor = getColor(R.color.gnt_white)
            primaryTextColor = getColor(R.color.primaryText)
            secondaryTextColor = getColor(R.color.secondaryText)
        }
        val adRequest = AdRequest.Builder().build()

        // The request, the style and this activity are passed to AdsInitializer.runAfterInit
        // together.
        AdsInitializer.runAfterInit(this, androidx.work.impl.constraints.d_2(adRequest, 1, this, jobOptions))

        val manager = RewardAdManager.getInstance(AppContext.get())
        // A rewarded ad is preloaded only when neither a rewarded nor a rewarded interstitial ad
        // is already cached.
        if (manager.rewardedAd == null && manager.rewardedInterstitialAd == null) {
            RewardAdManager.getInstance(AppContext.get()).loadAd(false)
        }
    }

    override fun tryWatchRewardAd() {
        // Only one reward video counts per day. If the day is already free or a video was watched
        // today, the user gets a toast and nothing loads.
        val hasWatchedToday = FreeListenTime.isFreeToday() || FreeListenTime.watchedVideoToday()
        if (hasWatchedToday) {
            ToastUtils.show(
                this@AudioActivity,
                R.string.today_look_video
            )
            return
        }

        showRewardAd()
        AdPopSetting.hideMenu(binding.adPopSetting)

    }

    override fun handleAdError(message: String, code: String) {
        // Code "9999" and any unknown code give the same "no video ad" toast. Code "4001" branches
        // on the message text.
        if (code == "9999") {
            ToastUtils.show(
                this@AudioActivity,
                getString(R.string.no_video_ad)
            )

        } else if ("4001" == code) {
            // A country or region message leads to a dialog offering VIP. Any other 4001 message
            // grants 30 minutes and starts free listening, with adNotFull = true.
            if (message.contains("country") || message.contains("region")) {
                val builder = MessageDialog(this)
                builder.setTitle(getString(R.string.draw))
                builder.setMessage(getString(R.string.un_support_country))
                builder.setConfirmText(getString(R.string.vip_open))
                builder.setCancelText(getString(R.string.cancel))
                builder.listener = AudioDialogListener(this, 1)
                builder.show()
            } else {
                setFreeDuration(true)
                startFreeListening(true)
            }
        } else {
            ToastUtils.show(
                this@AudioActivity,
                getString(R.string.no_video_ad)
            )

        }
        // The loading dialog is dismissed on every error path.
        loadingDialog?.dismiss()
    }

    override fun onAdPlayStart() {
        LogManager.log("Ad onAdPlayStart")
        // The free-listen countdown is stopped and the chapter paused, so free time does not run
        // out while the ad plays.
        if (!FreeListenTimer.stopped) {
            FreeListenTimer.stopped = true
            FreeListenTimer.timer?.cancel()
        }
        pausePlayback()
        AdFlags.rewardAdPlaying = true
        val manager = RewardAdManager.getInstance(AppContext.get())
        // The next rewarded ad starts loading as soon as this one begins playing.
        manager.loadAd(false)
    }

    fun togglePlayback() {
        // Status 1 pauses, statuses 3 and 5 resume where the audio left off, and any other status
        // starts playback with PlayManage.play.
        when (PlayManage.status) {
            1 -> {
                PlayManage.pause(this)
            }

            3, 5 -> {
                PlayManage.resume(this)
            }

            else -> {
                PlayManage.play(this)
            }
        }
    }

    /** Pauses the chapter so the free-time notice PlayManage.speak asks for is not spoken over it. */
    fun prepareSpeak() = pausePlayback()

    fun pausePlayback() {
        if (PlayManage.status == 1 ||
            PlayManage.status == 5
        ) {
            PlayManage.pause(this)
        }
    }

    /**
     * @param affordTomorrow If `true` grants `30min` of free listening, else `60min`
     */
    override fun setFreeDuration(affordTomorrow: Boolean) {
        if (affordTomorrow) {
            // 1800000 ms is 30 minutes and 3600000 ms is 60 minutes; the flag is passed on to
            // FreeListenTime.addTime. The label then shows the new total. For example, 10 minutes
            // left plus 30 reads "40:00".
            FreeListenTime.addTime(1800000L, true)
        } else {
            FreeListenTime.addTime(3600000L, false)
        }
        binding.tvFreeTime.text = formatDuration(FreeListenTime.getRemainingTime())
    }


    override fun startFreeListening(adNotFull: Boolean) {
        // When the whole day is free, the countdown stops and the free-today menu opens instead of
        // showing a time.
        if (FreeListenTime.isFreeToday()) {
            binding.tvFreeTime.text = getString(R.string.listen_free_today2)
            if (!FreeListenTimer.stopped) {
                FreeListenTimer.stopped = true
                FreeListenTimer.timer?.cancel()
            }
            binding.adTodayFreeSetting.showMenu()
        } else {
            val mils = FreeListenTime.getRemainingTime()
            // The timer takes the stored remaining time as its starting point. The label is
            // updated through the activity registered in FreeListenTimer.
            FreeListenTimer.remaining = mils
            val audioActivity = FreeListenTimer.activity
            audioActivity?.binding?.tvFreeTime?.text = formatDuration(mils)
            if (adNotFull) {
                ToastUtils.show(
                    this@AudioActivity,
                    getString(R.string.ad_no_full)
                )

            } else {
                val dialog = RewardDialog(this)
                val title =
                    if (FreeListenTime.getAdCount() == 3) {
                        getString(R.string.free_today)
                    } else {
                        "60分钟"
                    }
                dialog.durationView.value?.text = title
                dialog.listener = RewardDialogListener(this@AudioActivity)
                dialog.show()
            }
        }
        // Whatever branch ran above, playback then resumes (statuses 3 and 5) or starts anew.
        when (PlayManage.status) {
            3, 5 -> {
                PlayManage.resume(this)
            }

            else -> {
                PlayManage.play(this)
            }
        }
    }


    override fun setPlaySpeed(newSpeed: Float) {
        PlayManage.adjustSpeed(this, newSpeed)
        // The chosen speed is saved under "playSpeed" in the default preferences. apply() writes
        // asynchronously.
        val editor = getDefaultPreferences().edit()
        editor.putFloat("playSpeed", newSpeed)
        editor.apply()
    }


    fun setResultBook() {
        // The book URL extra is null when no book is loaded. The activity is not closed here.
        val data = Intent().putExtra(
            "resultBookUrl",
            PlayManage.bookInfo?.bookUrl
        )
        setResult(RESULT_OK, data)

    }

    override fun setTimer(minute: Int) {
        PlayManage.setTimer(this, minute)
    }

    fun showRewardAd() {
        val manager = RewardAdManager.getInstance(AppContext.get())
        val rewardedAd = manager.rewardedAd
        val app = manager.app
        // A cached rewarded ad is preferred over a rewarded interstitial. The manager's field is
        // cleared before show() because a full-screen ad object can be shown only once.
        if (rewardedAd != null) {
            manager.rewardedAd = null
            app.adShowing = true
            rewardedAd.fullScreenContentCallback = RewardedAdCallback(manager)
            rewardedAd.show(this, RewardEarnedListener(manager, 1))
            return
        }
        val rewardedInterstitialAd = manager.rewardedInterstitialAd
        if (rewardedInterstitialAd != null) {
            manager.rewardedInterstitialAd = null
            app.adShowing = true
            rewardedInterstitialAd.fullScreenContentCallback = InterstitialAdCallback(manager)
            rewardedInterstitialAd.show(this, RewardEarnedListener(manager, 0))
            return
        }
        // With no ad ready, a load is requested.
        manager.loadAd(true)
        LogManager.log("OnUserEarnedRewardListener", "The rewarded ad wasn't ready yet.")
        // 14400000 ms is 4 hours: above that much remaining time the user gets a limit toast;
        // otherwise a loading dialog waits for the ad.
        if (FreeListenTime.getRemainingTime() > 14400000L) {
            ToastUtils.show(
                this@AudioActivity,
                getString(R.string.time_limit)
            )

        } else {
            // The loading dialog is built once and reused. It is shown again only if it is not
            // already showing, and the user can cancel it by tapping outside.
            if (loadingDialog == null) {
                val builder = LoadingDialog(this)
                val message: String? = getString(R.string.ad_video_loading)
                val messageView = builder.messageView
                messageView.value?.text = message
                messageView.value?.visibility = if (message == null) View.GONE else View.VISIBLE
                builder.setCancelable(true)
                builder.setCanceledOnTouchOutside(true)
                loadingDialog = builder.create()
            }
            val popup: Dialog? = loadingDialog
            if (popup != null && !popup.isShowing) {
                popup.show()
            }
        }
        RewardAdManager.getInstance(AppContext.get()).loadAd(true)
    }

    fun updateBatteryTip(force: Boolean) {
        // The tip is hidden when the app is already exempt from battery optimization or the
        // "batteryTip" preference (default true) is false. In that case force = true adds a
        // confirming toast.
        if (powerManager.isIgnoringBatteryOptimizations(AppContext.get().packageName)
            || !AppContext.get().getDefaultPreferences()
                .getBoolean("batteryTip", true)
        ) {
            if (force) {
                ToastUtils.show(this, R.string.battery_open)
            }
            ViewUtils.gone(binding.batteryTip)
        } else {
            ViewUtils.visible(binding.batteryTip)
        }
    }

    fun updateShelfButton() {
        // On the shelf, the label reads "collected" and the icon is hidden; off the shelf, it
        // reads "collect" with the icon shown.
        if (PlayManage.inBookshelf) {
            binding.tvShelf.text = getString(R.string.collected)
            ViewUtils.gone(binding.ivShelf)
        } else {
            binding.tvShelf.text = getString(R.string.collect)
            ViewUtils.visible(binding.ivShelf)
        }
    }

    fun updateSourceList(bookList: List<SourceSearchBook>) {
        // Nothing happens until sourceAdapter has been assigned.
        val adapter = sourceAdapter ?: return
        adapter.clear()
        if (bookList.isEmpty()) {
            // An empty result list shows a single "searching" placeholder row rather than an empty
            // list.
            adapter.add(getString(R.string.source_searching))
        } else {
            val book = PlayManage.bookInfo
            bookList.forEach { sourceBook ->
                val isCurrent = sourceBook.sourceUrl == book?.origin &&
                        sourceBook.bookUrl == book?.bookUrl
                val name = if (isCurrent) {
                    getString(R.string.source_current_format, sourceBook.sourceName)
                } else {
                    sourceBook.sourceName
                }
                // A blank author is dropped. Name "A" with author "B" gives "A · B"; with a blank
                // author, just "A".
                val author = sourceBook.author.takeIf { it.isNotBlank() }
                adapter.add(listOfNotNull(name, author).joinToString(" · "))
            }
        }
        adapter.notifyDataSetChanged()
    }
}
