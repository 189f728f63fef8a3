/*
 * Base fragment that inflates the given layout, offers a main-thread coroutine scope cancelled in
 * onDestroy, and pads its title bar below the status bar. On view creation it applies the inset,
 * then calls initView, then the onPostViewCreated hook. Subclasses therefore see the padded title
 * bar first and finished views in the hook.
 */
package com.valtenix.smooth.base

import android.content.res.Configuration
import android.os.Bundle
import android.view.View

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

import com.valtenix.smooth.R
import com.valtenix.smooth.utils.ViewUtils

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

abstract class BasicsFragment(@LayoutRes id: Int) : Fragment(id), CoroutineScope {

    private val coroutineScope = MainScope()

    override val coroutineContext: CoroutineContext get() = coroutineScope.coroutineContext

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyTitleBarInset()
        initView(view)
        onPostViewCreated()
    }

    protected open fun onPostViewCreated() = Unit

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        super.onMultiWindowModeChanged(isInMultiWindowMode)
        applyTitleBarInset()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyTitleBarInset()
    }

    /**
     * Acts only when the host is a BasicsActivity and the view holds a view with id title. The top
     * padding is set rather than added, so repeated calls on mode or configuration changes stay at
     * one status bar height: a height of 24 stays 24, not 48.
     */
    private fun applyTitleBarInset() {
        val act = activity
        if (act is BasicsActivity<*>) {
            val root = view ?: return
            val titleBar = root.findViewById<View?>(R.id.title) ?: return
            val statusBarHeight = ViewUtils.getStatusBarHeight(titleBar.context)
            titleBar.setPadding(
                titleBar.paddingLeft,
                statusBarHeight,
                titleBar.paddingRight,
                titleBar.paddingBottom
            )
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }

    abstract fun initView(view: View)
}
