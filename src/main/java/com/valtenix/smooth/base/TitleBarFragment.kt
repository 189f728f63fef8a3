/*
 * Base fragment that runs coroutines in a MainScope, cancelled in onDestroy, and pads its title
 * view below the status bar. The padding is applied in onViewCreated before initView and initData
 * run. It is applied again whenever the fragment is hidden or shown and on each configuration
 * change.
 */
package com.valtenix.smooth.base

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.valtenix.smooth.R
import com.valtenix.smooth.utils.ViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

abstract class TitleBarFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId),
    CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    val scope = MainScope()

    /**
     * Does nothing by default. It is called right after initView in onViewCreated.
     */
    open fun initData() {}

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the MainScope through coroutineContext, stopping coroutines launched from this
        // fragment.
        cancel()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        adjustTitleBarPadding()
    }

    /**
     * 初始化界面控件
     */
    abstract fun initView(view: View)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adjustTitleBarPadding()
        initView(view)
        initData()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        adjustTitleBarPadding()
    }

    /**
     * Acts only when the host activity is a BasicsActivity and the view has an R.id.title child.
     * It sets that child's top padding to the status bar height and keeps the other sides, so
     * repeated calls replace the padding instead of adding to it.
     */
    fun adjustTitleBarPadding() {
        val activity = getActivity()
        if (activity is BasicsActivity<*>) {
            view?.let { view ->
                view.findViewById<View?>(R.id.title)?.let {
                    val statusBarHeight = ViewUtils.getStatusBarHeight(it.context)
                    it.setPadding(
                        it.paddingLeft, statusBarHeight, it.paddingRight,
                        it.paddingBottom
                    )
                }
            }
        }
    }
}
