/*
 * Shows a rating dialog with a star bar, a submit button and a close image, where submit gets a
 * RateDialogClickListener with index 0 and close one with index 1, both holding this dialog. The
 * rating only changes the submit button's text, so 3.5 stars shows issue_app and 4.0 shows
 * evaluate, while the submit listener is never replaced.
 */
package com.valtenix.smooth.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.valtenix.smooth.R
import com.valtenix.smooth.base.BasicsDialog
import com.valtenix.smooth.databinding.DialogGoAppraiseBinding

import listener.RateDialogClickListener

import com.valtenix.smooth.utils.ViewBindingDelegate

class RateDialog : BasicsDialog(R.layout.dialog_go_appraise) {
    val binding: DialogGoAppraiseBinding by ViewBindingDelegate(DialogGoAppraiseBinding::bind)
    override fun initView(view: View) {
        binding.submitButton.setOnClickListener(RateDialogClickListener(this, 0))
        binding.contentLayout.setBackgroundResource(R.color.transparent)
        // A low rating turns the submit button into "report a problem" (feedback), four stars and
        // more into "rate us" (the store).
        binding.ratingBar.setOnRatingChangeListener { _, rating ->
            binding.submitButton.setText(if (rating < 4) R.string.issue_app else R.string.evaluate)
        }
        binding.closeImage.setOnClickListener(RateDialogClickListener(this, 1))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog)

    }

    override fun onStart() {
        super.onStart()
        // Called after super.onStart, when the window exists, to stretch it to full width while
        // its height follows its content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
