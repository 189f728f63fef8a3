/*
 * Feedback form screen. Title bar events go to ActivityFinisher, type radio changes go to
 * FeedbackTypeListener, and submit clicks go to ViewClickHandler. Submission results arrive on
 * submitSuccess, which is observed for the activity's lifetime.
 */
package com.valtenix.smooth.ui.feedback

import android.os.Bundle
import androidx.activity.viewModels
import com.valtenix.smooth.base.VMBasicsActivity
import com.valtenix.smooth.ui.channel.ActivityFinisher
import androidx.lifecycle.Observer
import app.core.ViewClickHandler
import com.valtenix.smooth.databinding.PageFeedbackBinding

class FeedbackActivity : VMBasicsActivity<PageFeedbackBinding, FeedbackViewModel>(0) {
    val viewModel by viewModels<FeedbackViewModel>()

    /**
     * Built lazily once, so createBinding and initView share one view tree.
     */
    val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        PageFeedbackBinding.inflate(layoutInflater)
    }

    override fun createBinding(): PageFeedbackBinding {
        return binding
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleBar.setOnTitleBarListener(ActivityFinisher(this, 5))

        binding.typeGroup.setOnCheckedChangeListener(FeedbackTypeListener(this))

        binding.submitButton.setOnClickListener(ViewClickHandler(this, 8))

        viewModel.submitSuccess.observe(this, Observer { androidx.room.b_2(this, 10)(it) })
    }
}
