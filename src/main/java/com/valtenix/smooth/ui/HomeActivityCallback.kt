/*
 * Turns observed LiveData and event-bus values into screen actions for HomeActivity, with the
 * constructor's mode choosing the branch. Mode 0 starts the Play in-app review flow, mode 1 may
 * show an app-update dialog, mode 2 recreates the activity, and any other mode refreshes the pager
 * and can jump to the third tab.
 */
package com.valtenix.smooth.ui

import com.valtenix.smooth.R
import com.valtenix.smooth.model.resp.AppUpdateResp
import com.valtenix.smooth.utils.StringUtils
import com.google.android.play.core.review.ReviewManagerFactory
import dialog.ConsentDialogBuilder
import config.ConstantBase
import update.DialogCallback

/**
 * The payload p1 is read differently in each mode: it is ignored in modes 0 and 2, cast to
 * AppUpdateResp in mode 1 and to Boolean otherwise.
 */
class HomeActivityCallback(private val activity: HomeActivity, private val mode: Int) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                if (!activity.pushHandled) {
                    val context = activity.applicationContext ?: activity
                    val reviewManager = ReviewManagerFactory.create(context)
                    // Launches the review only when the flow request succeeds; a failed request
                    // shows nothing.
                    reviewManager.requestReviewFlow().addOnCompleteListener { task ->
                        if (task.isSuccessful) reviewManager.launchReviewFlow(activity, task.result)
                    }
                }
            }
            1 -> {
                // A null response or appEdition skips the dialog entirely.
                val data = p1 as AppUpdateResp?
                val activity = activity
                data?.appEdition?.apply appEdition@{
                    // The dialog is shown only when updates are not skipped, the lazy book list is
                    // non-empty and status is non-zero.
                    if (ConstantBase.skipUpdate().not()
                        && (activity.homeViewModel.lazyBookList.value as List<*>).isNotEmpty()
                        && status != 0
                    ) {
                        ConsentDialogBuilder(activity).apply {
                            setTitleText(activity.getString(R.string.new_versions, this@appEdition.editionCode))
                            setContentText(StringUtils.htmlTrim(this@appEdition.upgradeContent))
                            setConfirmText(activity.getString(R.string.sure))
                            setCancelText(null)
                            // The dialog stays open after confirm, and DialogCallback handles the
                            // confirm action.
                            dismissOnConfirm = false
                            onConfirm = DialogCallback(this@appEdition, 20, activity, false)
                            // With the cancel text set to null, a forceUpdate of 1 leaves no way
                            // to dismiss the dialog.
                            if (this@appEdition.forceUpdate == 1) {
                                setCancelable(false)
                                setCanceledOnTouchOutside(false)
                            }
                            show()
                        }
                    }

                }
            }
            2 -> {
                activity.recreate()
            }
            else -> {
                val booleanValue = p1 as Boolean
                val binding = activity.createBinding()
                // Makes the adapter refresh its pages before any tab switch.
                binding.viewPager.adapter?.notifyDataSetChanged()
                if (booleanValue) {
                    // Position 2 is MineFragment, the third fragment HomeActivity adds.
                    binding.viewPager.setCurrentItem(2, false)
                }
            }
        }
    }
}
