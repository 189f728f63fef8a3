/*
 * Builds a fixed list of seven Tools entries, each pairing an id, a localized title and a
 * drawable.
 */
package com.valtenix.smooth.ui.my

import android.app.Application
import com.valtenix.smooth.R
import com.valtenix.smooth.base.BasicsViewModel
import com.valtenix.smooth.model.Tools

class MineViewModel(application: Application) : BasicsViewModel(application) {
    /**
     * The titles are read through getContext() once, when the view model is constructed, so a
     * locale change during its lifetime keeps the old strings.
     */
    val tools = arrayListOf(
        Tools(1, getContext().getString(R.string.my_order), R.drawable.ic_tools_order),
        Tools(2, getContext().getString(R.string.my_message), R.drawable.ic_tools_feedback),
        Tools(3, getContext().getString(R.string.evaluate), R.drawable.ic_tools_good),
        Tools(4, getContext().getString(R.string.feedback), R.drawable.ic_tools_feedback),
        Tools(5, getContext().getString(R.string.privacy), R.drawable.ic_tools_term),
        Tools(6, getContext().getString(R.string.about), R.drawable.ic_tools_about),
        Tools(7, getContext().getString(R.string.share_app), R.drawable.ic_tools_share)
    )
}
