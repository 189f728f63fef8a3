/*
 * Applies state pushed from playback to the audio screen. The constructor index picks which update
 * this callback handles and what type it casts the argument to; a wrong type throws
 * ClassCastException, and invoke always returns Unit. Most branches only write to views from
 * activity.createBinding(). Some keep state on the activity between calls: progressDialog is built
 * once and reused, timeLimitDialog prevents stacked error dialogs, and rewardAdPopup holds the
 * previous image target. The status branch stores PlayManage.status and drives
 * CommonUtils.reflectionCacheChecked, which AudioActivityClickHandler checks before acting on a
 * play tap.
 */
package com.valtenix.smooth.ui.play

import android.view.View
import callback.DialogCallback
import com.valtenix.smooth.R
import com.valtenix.smooth.model.BookCover
import com.valtenix.smooth.model.PlayManage
import com.valtenix.smooth.room.entities.User
import com.valtenix.smooth.service.BookPlayService
import com.valtenix.smooth.utils.FreeListenTime
import com.valtenix.smooth.utils.FreeListenTimer
import com.valtenix.smooth.utils.hide
import com.valtenix.smooth.utils.show
import com.valtenix.smooth.widget.GlobalPlayBitmapTarget
import com.valtenix.smooth.widget.WaitRewardDialog
import config.ConstantBase
import dialog.DialogBuilder
import dialog.SearchItem
import logging.LogManager
import app.util.CommonUtils

/**
 * 音频播放界面的各个状态回调，按 index 分派。
 */
class AudioPlayerUiHandler(
    val activity: AudioActivity,
    val index: Int
) : (Any?) -> Any? {

    override fun invoke(p0: Any?): Any? {
        when (index) {
            0 -> {
                // The value is only type-checked and may be null. The button is reset to paused
                // with no spinner and the loading flag is cleared, the same as for status 0.
                p0 as Int?

                activity.createBinding().playPauseView.pause()

                activity.createBinding().playPauseView.setLoading(false)

                CommonUtils.reflectionCacheChecked = false
            }

            1 -> {
                // The string is only type-checked. The popup is made visible before its bottom
                // panel starts the menuBottomIn animation.
                p0 as String

                val setting = activity.createBinding().vipPopSetting
                setting.show()
                val binding = setting.binding
                binding.clBottom.show()
                binding.clBottom.startAnimation(setting.menuBottomIn)
            }

            2 -> {
                // The error text goes into R.string.play_error on the reload button, and the play
                // button is stopped as for a pause.
                val message = p0 as String

                activity.createBinding().adReloadButton.setText(

                    activity.getString(

                        R.string.play_error,

                        message
                    )
                )

                activity.createBinding().playPauseView.pause()

                activity.createBinding().playPauseView.setLoading(false)
            }

            3 -> {
                // Each status is logged and stored in PlayManage.status before the button is
                // updated.
                val status = p0 as Int

                LogManager.log(

                    status.toString()
                )

                PlayManage.status =
                    status

                // 根据播放状态更新播放按钮
                when (status) {

                    0 -> {

                        activity.createBinding().playPauseView.pause()

                        activity.createBinding().playPauseView.setLoading(false)

                        CommonUtils.reflectionCacheChecked = false
                    }

                    1 -> {

                        // Any running animation is cancelled first. The play animation starts only
                        // when the view is not already playing, so repeated status 1 updates do
                        // not replay it.
                        val playPauseView = activity.createBinding().playPauseView

                        playPauseView.playPauseAnim?.cancel()

                        if (!playPauseView.isPlaying) {
                            playPauseView.isPlaying = true
                            playPauseView.playPauseAnim.start()
                        }

                        activity.createBinding().playPauseView.setLoading(false)

                        CommonUtils.reflectionCacheChecked = false
                    }

                    // Status 3 resets the button exactly as status 0 does.
                    3 -> {

                        activity.createBinding().playPauseView.pause()

                        activity.createBinding().playPauseView.setLoading(false)

                        CommonUtils.reflectionCacheChecked = false
                    }

                    // Status 4 changes nothing, not even the loading flag.
                    4 -> {
                    }

                    5 -> {

                        // Status 5 shows the spinner and sets the flag that makes play taps in
                        // AudioActivityClickHandler index 10 do nothing.
                        activity.createBinding().playPauseView.setLoading(true)

                        CommonUtils.reflectionCacheChecked = true
                    }

                    else -> {
                        // Any other status, including 2, only clears the flag and leaves the
                        // button unchanged.
                        CommonUtils.reflectionCacheChecked = false
                    }
                }
            }

            4 -> {
                // The string is only type-checked. The subtitle comes from PlayManage.durChapter
                // and becomes null when there is no current chapter.
                p0 as String

                activity.createBinding().tvSubTitle.text =
                    PlayManage.durChapter
                        ?.getDisplayTitle2()
            }

            5 -> {
                val duration = p0 as Long

                // Zero or negative durations are ignored, which leaves the earlier max and text in
                // place.
                if (
                    duration > 0L
                ) {

                    activity.createBinding().seekBar.max =
                        duration.toInt()

                    activity.createBinding().tvDuration.text =
                        activity
                            .lazyList
                            .value
                            .format(duration)
                }
            }

            6 -> {
                val title = p0 as String

                activity.createBinding().titleBar.setTitle(
                    title.trim()
                )

                // Both title views get the trimmed text, but setColorFor receives the untrimmed
                // title.
                activity.createBinding().tvTitle.text =
                    title.trim()

                activity.createBinding().ivBackground.setColorFor(title)

                // The rule-book tag shows only when the current book is a rule book, and it is
                // hidden when no book is loaded.
                activity.createBinding().ruleBookTag
                    .visibility =
                    if (
                        PlayManage.bookInfo?.isRuleBook == true
                    ) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }

            7 -> {
                val progress: Int = p0 as Int
                // Position updates are dropped while activity.freeListenPending is true, so the
                // bar and the elapsed text stay where they were.
                if (!activity.freeListenPending) {
                    activity.createBinding().seekBar.progress = progress
                    activity.createBinding().tvDurTime.text =
                        activity.lazyList.value.format(progress.toLong())
                }
            }

            8 -> {
                val url = p0 as String

                // Loads the cover URL into ivCover, with BookCover.defaultDrawable passed to the
                // chain.
                org.slf4j.helpers.m_2.z(activity, url)

                    .v(BookCover.defaultDrawable)

                    .k(BookCover.defaultDrawable)

                    .P(

                        activity.createBinding().ivCover
                    )

                // Any target kept from an earlier call is passed to the chain below before this
                // branch replaces it at its end.
                activity.rewardAdPopup?.let {

                    com.bumptech.glide.b_2

                        .b(
                            activity
                        )

                        .d(
                            activity
                        )

                        .m(it)
                }

                // A new GlobalPlayBitmapTarget receives a second request for the same URL and is
                // stored in activity.rewardAdPopup for the next call.
                val target = GlobalPlayBitmapTarget(activity)

                val request = org.slf4j.helpers.m_2.A(activity, url)
                    .g()

                request.Q(
                    target,
                    null,
                    request,
                    p7.f_2.a
                )

                activity.rewardAdPopup =
                    target
            }

            9 -> {
                val visible = p0 as Boolean

                if (visible) {

                    activity.createBinding().freeTimeLayout.show()

                } else {

                    activity.createBinding().freeTimeLayout.hide()
                }
            }

            10 -> {
                // The cast is unchecked, so the list's elements are not checked here.
                activity.adapter.setItems(
                    p0 as List<Nothing>
                )
            }

            11 -> {
                val secondary = p0 as Int

                activity.createBinding().seekBar
                    .secondaryProgress = secondary
            }

            12 -> {
                // Shown with two decimals and an X; for example, 1.5f gives 1.50X. The button is
                // made visible on every update.
                val speed = p0 as Float

                activity.createBinding().speedButton.text =
                    "%.2fX"
                        .format(
                            speed
                        )

                activity.createBinding().speedButton.show()
            }

            13 -> {
                // The float is only type-checked. The timer text is built from
                // BookPlayService.timeMinute.
                p0 as Float

                // The text reads BookPlayService.timeMinute at the moment of this call.
                val popSetting = activity.createBinding().audioPopSetting
                popSetting.binding.tvTimer.text =
                    popSetting.context.getString(
                        R.string.playing_timer,
                        BookPlayService.timeMinute
                    )
            }

            14 -> {
                // The user value is only type-checked. Visibility depends on
                // ConstantBase.adsEnabled().
                p0 as User

                // With ads enabled, the free-time area is shown. The native ad container is shown
                // if an ad is already held. A load starts only when no ad is held and none is
                // loading, so repeated calls do not start parallel loads.
                if (
                    ConstantBase.adsEnabled()
                ) {

                    activity.createBinding().freeTimeLayout.show()

                    activity.createBinding().freeTimeTip.show()

                    if (activity.nativeAd != null) {

                        activity.createBinding().adContainer.show()
                    } else if (!activity.nativeAdLoading) {

                        activity.loadNativeAd()
                    }

                    // On a free day, a fixed message replaces the countdown. Otherwise the
                    // remaining free time is formatted by AudioActivity.formatDuration.
                    if (
                        FreeListenTime.isFreeToday()
                    ) {

                        activity.createBinding().tvFreeTime.text =
                            activity.getString(
                                R.string.listen_free_today2
                            )

                    } else {

                        activity.createBinding().tvFreeTime.text =
                            AudioActivity.formatDuration(

                                FreeListenTime.getRemainingTime()
                            )
                    }
                } else {

                    // Without ads, every free-time and ad view is hidden and the free-listen timer
                    // is stopped once. The stopped flag is set before the cancel, so later calls
                    // skip the cancel.
                    activity.createBinding().freeTimeLayout.hide()

                    activity.createBinding().freeTimeTip.hide()

                    activity.createBinding().adContainer.hide()

                    activity.createBinding().rewardTipView.hide()

                    if (!FreeListenTimer.stopped) {
                        FreeListenTimer.stopped = true
                        FreeListenTimer.timer?.cancel()
                    }
                }
            }

            15 -> {
                val sources = p0 as List<Nothing>

                activity.updateSourceList(

                    sources
                )
            }

            16 -> {
                // Null and any state other than 2, 3 and 4 are ignored.
                val state: Int? = p0 as Int?

                when (state) {

                    2 -> {

                        // The progress dialog is built on first use and then kept on the activity.
                        // It is shown only if it is not already showing, so repeated state 2
                        // updates do not stack it.
                        if (activity.progressDialog == null) {
                            activity.progressDialog = WaitRewardDialog(activity)
                                .setMessage(activity.getString(R.string.changing_source))
                                .setCancelable(true)
                                .setCanceledOnTouchOutside(true)
                                .create()
                        }

                        activity.progressDialog
                            ?.takeIf {
                                !it.isShowing
                            }
                            ?.show()
                    }

                    3 -> {

                        // Success closes both the progress dialog and the source picker built in
                        // AudioActivityClickHandler index 1, shows a tip and calls setResultBook.
                        activity.progressDialog?.dismiss()

                        activity.alertDialog?.dismiss()

                        SearchItem(
                            activity
                        ).setIcon(
                            R.drawable.tips_finish_ic
                        ).setMessage(
                            activity
                                .getString(
                                    R.string.change_source_success
                                )
                        ).show()

                        activity.setResultBook()
                    }

                    4 -> {

                        // Failure closes only the progress dialog, so the source picker stays open
                        // for another choice.
                        activity.progressDialog?.dismiss()

                        SearchItem(
                            activity
                        ).setIcon(
                            R.drawable.tips_error_ic
                        ).setMessage(
                            activity
                                .getString(
                                    R.string.change_source_error
                                )
                        ).show()
                    }
                }
            }

            17 -> {
                // The message string is only type-checked. A new error dialog is built only when
                // none is stored or the stored one is hidden. It is kept in
                // activity.timeLimitDialog, so errors that arrive while it is open add nothing.
                p0 as String

                activity.createBinding().playPauseView.pause()
                activity.createBinding().playPauseView.setLoading(false)
                val dialog = activity.timeLimitDialog
                if (dialog == null || !dialog.isShowing) {
                    DialogBuilder(activity)
                        .setTitle(activity.getString(R.string.source_audio_error_title))
                        .setMessage(activity.getString(R.string.source_audio_error_message))
                        .setConfirm(activity.getString(R.string.i_know))
                        .setCancel(null)
                        .apply {
                            listener = DialogCallback(21)
                        }
                        .create()
                        .also {
                            it.show()
                            activity.timeLimitDialog = it
                        }
                }
            }

            else -> {

                // Covers index 18 and every other unlisted index. Only true calls togglePlayback;
                // false does nothing.
                val start = p0 as Boolean

                if (
                    start
                ) {

                    activity.togglePlayback()
                }
            }
        }
        return Unit
    }
}
