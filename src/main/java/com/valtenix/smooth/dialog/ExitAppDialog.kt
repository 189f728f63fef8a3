/*
 * Shows an exit dialog in which three views each get an ExitDialogClickListener holding this
 * dialog and its own index, 0, 1 or 2, so one listener class handles all three clicks.
 */
package com.valtenix.smooth.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.valtenix.smooth.R
import com.valtenix.smooth.base.BasicsDialog
import com.valtenix.smooth.databinding.DialogExitBinding

import listener.ExitDialogClickListener

import com.valtenix.smooth.utils.ViewBindingDelegate

class ExitAppDialog : BasicsDialog(R.layout.dialog_exit) {
    val binding: DialogExitBinding by ViewBindingDelegate(DialogExitBinding::bind)
    override fun initView(view: View) {
        binding.actionText.setOnClickListener(ExitDialogClickListener(this, 0))
        binding.titleText.setOnClickListener(ExitDialogClickListener(this, 1))
        binding.contentLayout.setBackgroundResource(R.color.transparent)
        binding.contentText.setOnClickListener(ExitDialogClickListener(this, 2))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate so the no-title style is set before the dialog itself is built.
        setStyle(STYLE_NO_TITLE, R.style.dialog)
    }

    override fun onStart() {
        super.onStart()
        // The window only exists once super.onStart has run; when there is no dialog, nothing is
        // resized.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
