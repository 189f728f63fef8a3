package app.dialog2

import android.os.Bundle
import android.view.View
import com.valtenix.smooth.R
import com.valtenix.smooth.base.ScopedFragment
import com.valtenix.smooth.databinding.DialogGoAppraiseBinding
import com.valtenix.smooth.utils.ViewBindingDelegate

class AppraiseDialog : ScopedFragment(R.layout.dialog_go_appraise) {
    val binding: DialogGoAppraiseBinding by ViewBindingDelegate(DialogGoAppraiseBinding::bind)

    override fun B(savedInstanceState: Bundle?) {
        super.B(savedInstanceState)
        a0()
    }

    override fun K() {
        super.K()
        // Arguments -1 and -2 are the MATCH_PARENT and WRAP_CONTENT constants: the window spans
        // the screen width and is only as tall as its content.
        dialog?.window?.setLayout(-1, -2)
    }

    override fun initView(view: View) {
        with(binding) {
                // Index 0 marks the cancel button and index 1 marks the log button.
                btnCancel.setOnClickListener(DialogClickListener(this@AppraiseDialog,0))

            viewLine.setBackgroundResource(R.color.transparent)
            msvRating.setOnRatingChangeListener { RatingView, score ->

            }
            btnLog.setOnClickListener(DialogClickListener(this@AppraiseDialog,1))
        }
    }
}
