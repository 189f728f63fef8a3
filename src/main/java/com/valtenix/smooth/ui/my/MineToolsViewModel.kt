/*
 * Supplies the seven tool rows that MineFragment shows, each with an id from 1 to 7, a localized
 * title and an icon. MineFragment.onToolClick switches on list position, so reordering these rows
 * changes which action each row opens.
 */
package com.valtenix.smooth.ui.my

import android.app.Application
import com.valtenix.smooth.R
import com.valtenix.smooth.base.BaseViewModel
import com.valtenix.smooth.model.Tools

class MineToolsViewModel(application: Application) : BaseViewModel(application) {
    val tools = arrayListOf(
        Tools(1, context.getString(R.string.my_order), R.drawable.ic_tools_order),
        Tools(2, context.getString(R.string.my_message), R.drawable.ic_tools_feedback),
        Tools(3, context.getString(R.string.evaluate), R.drawable.ic_tools_good),
        Tools(4, context.getString(R.string.feedback), R.drawable.ic_tools_feedback),
        Tools(5, context.getString(R.string.privacy), R.drawable.ic_tools_term),
        Tools(6, context.getString(R.string.about), R.drawable.ic_tools_about),
        Tools(7, context.getString(R.string.share_app), R.drawable.ic_tools_share)
    )
}
