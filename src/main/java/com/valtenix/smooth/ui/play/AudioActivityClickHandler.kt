/*
 * Handles clicks on the audio player screen, and the constructor index picks which control this
 * listener serves, so each control needs its own instance. Most branches read or change the shared
 * PlayManage state (current book, chapter, shelf flag, progress) and then update the activity's
 * binding or start another screen. Index 0 sets AppOpenAdManager.isShowingAd before launching, and
 * the non-zero branch of AudioActivityResultHandler clears it. The play button at index 10 reads
 * CommonUtils.reflectionCacheChecked, which AudioPlayerUiHandler sets while status 5 is reported.
 */
package com.valtenix.smooth.ui.play

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ArrayAdapter
import com.valtenix.smooth.AppOpenAdManager
import com.valtenix.smooth.R
import com.valtenix.smooth.model.PlayManage
import com.valtenix.smooth.ui.detail.BookDetailActivity
import com.valtenix.smooth.ui.vip.VipShopActivity
import com.valtenix.smooth.utils.FreeListenTime
import config.ConstantBase
import dialog.MessageDialog
import app.dialog.EditViewFinder
import dialog.TipsDialog
import app.core.BookSourceClickListener
import toast.ToastUtils
import app.util.CommonUtils

class AudioActivityClickHandler(
    val activity: AudioActivity,
    val index: Int
) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (index) {
            // Asks the system to exempt this package from battery optimization; the package: URI
            // names the app the settings screen should act on.
            0 -> {

                // An exception from building or launching the intent is swallowed and clears the
                // flag, since no result will reset it.
                runCatching {

                    // Raised before the launch; the non-zero branch of AudioActivityResultHandler
                    // lowers it again once a result is delivered.
                    AppOpenAdManager.isShowingAd =
                        true

                    val intent = Intent(
                        android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                    )
                    intent.data = Uri.parse("package:${activity.packageName}")
                    activity.intentLauncher.launch(intent)
                }.onFailure {
                    AppOpenAdManager.isShowingAd = false
                }
            }

            1 -> {

                // Starts with no rows. It is stored on the activity and also bound to the dialog
                // below, so whatever later fills activity.sourceAdapter fills this dialog's list.
                val adapter = ArrayAdapter<String>(
                    activity,
                    android.R.layout.simple_list_item_1, arrayListOf()
                )

                activity.sourceAdapter = adapter

                // 换源对话框
                val dialogBuilder = androidx.appcompat.app.AlertDialog.Builder(activity)
                dialogBuilder.setTitle(R.string.change_source)
                val clickListener = BookSourceClickListener(activity, 1)
                dialogBuilder.setAdapter(adapter, clickListener)
                dialogBuilder.setNegativeButton(R.string.cancel, null)
                activity.alertDialog = dialogBuilder.create()

                // Fills the list at once with results the view model already holds, or with
                // nothing when it holds none, before a fresh search is started.
                activity.updateSourceList(
                    activity.viewModel.searchResults.value ?: emptyList()
                )

                // A null-safe call is needed because alertDialog is a nullable activity field,
                // even though it was assigned just above.
                activity.alertDialog?.show()

                // The search starts only after the dialog is visible, so the list can show cached
                // results first.
                activity.viewModel.searchPlayingBook()
            }

            2 -> {

                // Rule books are checked before the VIP test, so VIP users also get only the toast
                // for them.
                if (PlayManage.bookInfo?.isRuleBook == true) {

                    ToastUtils.show(
                        activity,
                        R.string.source_download_unsupported
                    )

                } else if (!ConstantBase.isVip()) {

                    // Users without VIP see an upgrade prompt, and AudioDialogListener index 0
                    // handles its buttons.
                    MessageDialog(activity)
                        .setTitle(activity.getString(R.string.draw))
                        .setMessage(activity.getString(R.string.vip_download))
                        .setConfirmText(activity.getString(R.string.vip_open))
                        .setCancelText(activity.getString(R.string.cancel))
                        .apply {
                            listener = AudioDialogListener(activity, 0)
                        }
                        .show()
                } else {

                    // VIP path: the cache dialog is prefilled with a 1-based chapter range from
                    // the current chapter to the last. For example, durChapterIndex 4 and
                    // totalChapterNum 120 give 5 and 120. Nothing is shown when no book is loaded.
                    PlayManage.bookInfo?.let { bookInfo ->

                        EditViewFinder(
                            activity
                        )
                            .setText2(
                                (bookInfo.durChapterIndex + 1).toString()
                            )
                            .setText4(
                                bookInfo.totalChapterNum.toString()
                            )
                            .setTotalChapterNum(
                                bookInfo.totalChapterNum
                            )
                            .setTitle(
                                activity.getString(R.string.offline_cache)
                            )
                            .setConfirm(activity.getString(R.string.sure))
                            .setCancel(activity.getString(R.string.cancel))
                            .apply {
                                needSelectAll = true
                                listener = android.support.v4.media.session.TaggedCallbackHandler(22, activity, bookInfo)
                            }
                            .show()
                    }
                }
            }

            3 -> {

                // The new position is capped at the bar's max. With progress 50000 and max 60000,
                // 65000 becomes 60000, and a value equal to max also yields max.
                val f15Ms = 15000
                val newValue =
                    activity.createBinding().seekBar.progress + f15Ms
                PlayManage.adjustProgress(
                    activity,
                    activity.createBinding().seekBar.max.takeIf {
                        newValue >= it
                    }
                        ?: newValue
                )

                ToastUtils.show(
                    activity,
                    activity.getString(R.string.forward_15)
                )
            }

            4 -> {

                // Clamped at zero: progress 10000 gives -5000, which fails the it > 0 test and
                // becomes 0; an exact 0 also falls back to 0.
                val f15Ms = 15000
                val newValue =
                    activity.createBinding().seekBar.progress - f15Ms

                PlayManage.adjustProgress(
                    activity,
                    newValue.takeIf {

                        it > 0
                    }
                        ?: 0
                )

                ToastUtils.show(
                    activity,
                    activity.getString(R.string.rewind_15)
                )
            }

            5 -> {

                val intent = Intent(
                    activity,
                    VipShopActivity::class.java
                )

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                activity.startActivity(intent)
            }

            6 -> {

                // Toggles the shelf flag. Only adding calls setResultBook; removing just clears
                // the flag and shows a tip.
                if (PlayManage.inBookshelf) {

                    PlayManage.inBookshelf = false

                    TipsDialog(
                        activity
                    ).setIcon(
                        R.drawable.tips_finish_ic
                    ).setMessage(
                        activity
                            .getString(
                                R.string.collect_cancel
                            )
                    ).show()
                } else {

                    PlayManage.inBookshelf = true

                    activity.setResultBook()

                    TipsDialog(
                        activity
                    ).setIcon(
                        R.drawable.tips_finish_ic
                    ).setMessage(
                        activity
                            .getString(
                                R.string.collect_success
                            )
                    ).show()
                }

                // Runs after either branch, so the button reflects the flag that was just written.
                activity.updateShelfButton()
            }

            7 -> {

                // The ad popup opens only when today is not a free day and the user is not VIP. If
                // either is true, the free-today popup opens instead.
                if (!FreeListenTime.isFreeToday() && !ConstantBase.isVip()) {

                    activity.createBinding().adPopSetting.showMenu()
                } else {

                    activity.createBinding().adTodayFreeSetting.showMenu()
                }
            }

            8 -> {

                val intent = Intent(
                    activity, BookDetailActivity::class.java
                )

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                // The book URL is sent under the key bookId and is null when no book is loaded.
                intent.putExtra(
                    "bookId",
                    PlayManage.bookInfo?.bookUrl
                )

                activity.startActivity(intent)
            }

            9 -> {

                val intent = Intent()

                intent.action = Intent.ACTION_SEND

                intent.putExtra(
                    Intent.EXTRA_TEXT,
                    (
                        activity
                            .getString(
                                R.string.share_book,
                                PlayManage.titleData.value.toString()
                        )
                    )
                )

                intent.type = "text/plain"

                activity.startActivity(intent)
            }

            10 -> {

                // Without a current chapter, playback does not start. Loading is requested for the
                // current book and the user is told to wait, so a second tap is needed.
                if (
                    PlayManage.durChapter == null
                ) {

                    PlayManage.bookInfo?.also {

                        PlayManage.upDurChapter(
                            it
                        )
                    }

                    ToastUtils.show(
                        activity,
                        "章节加载中,请稍后..."
                    )
                } else if (!CommonUtils.reflectionCacheChecked) {

                    // Reached only while CommonUtils.reflectionCacheChecked is false.
                    // AudioPlayerUiHandler sets it to true for status 5, together with the
                    // spinner, so taps during loading do nothing. With free time left, the spinner
                    // is shown and playback is toggled.
                    if (FreeListenTime.hasFreeTime()) {

                        activity.createBinding().playPauseView.setLoading(true)
                        activity.togglePlayback()
                    } else {

                        // Without free time, the ad popup opens, and speech is still prepared and
                        // started.
                        activity.createBinding().adPopSetting.showMenu()

                        activity.prepareSpeak()

                        PlayManage.speak(
                            activity
                        )
                    }
                }
            }

            11 -> {

                PlayManage.next(
                    activity
                )
            }

            12 -> {

                PlayManage.prev(
                    activity
                )
            }

            13 -> {

                PlayManage.bookInfo?.also {
                    // Launches only when a book is loaded, and the book URL is the launcher's
                    // input.
                    activity.chapterLauncher.launch(it.bookUrl)
                }
            }

            14 -> {

                // Index 14 and every unlisted index both open the same audio settings menu.
                activity.createBinding().audioPopSetting.showMenu()
            }

            else -> {

                activity.createBinding().audioPopSetting.showMenu()
            }
        }
    }
}
