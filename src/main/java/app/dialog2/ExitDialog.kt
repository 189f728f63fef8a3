/*
 * Shows an exit dialog with three buttons that all use ExitDialogClickListener, each passing its
 * own index, in a window sized like the rating dialog's.
 */
package app.dialog2

import android.os.Bundle
import android.view.View
import com.valtenix.smooth.R
import com.valtenix.smooth.base.ScopedFragment
import com.valtenix.smooth.databinding.DialogExitBinding
import com.valtenix.smooth.utils.ViewBindingDelegate

class ExitDialog : ScopedFragment(R.layout.dialog_exit) {
    val binding: DialogExitBinding by ViewBindingDelegate(DialogExitBinding::bind)

    override fun B(savedInstanceState: Bundle?) {
        super.B(savedInstanceState)
        a0()
    }

    override fun K() {
        super.K()
        dialog?.window?.setLayout(-1, -2)
    }

    override fun initView(view: View) {
        with(binding) {

            // Each button passes its own index so one listener class can tell them apart: 0 for
            // btnOut, 1 for btnLog, 2 for btnCancel.
            btnOut.setOnClickListener(ExitDialogClickListener(this@ExitDialog,0))

            btnLog.setOnClickListener(ExitDialogClickListener(this@ExitDialog,1))

            viewLine.setBackgroundResource(R.color.transparent)

            btnCancel.setOnClickListener(ExitDialogClickListener(this@ExitDialog,2))
        }
    }
}
