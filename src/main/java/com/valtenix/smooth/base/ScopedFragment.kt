/*
 * Base dialog fragment whose coroutines run in a MainScope that is cancelled in onDestroy. It
 * calls initView once the fragment's view exists.
 */
package com.valtenix.smooth.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

//协程管理
abstract class ScopedFragment(layoutId: Int): DialogFragment(layoutId),
    CoroutineScope{
    /**
     * This is a getter, so it can read scope, which is declared below, once construction has
     * finished.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    val scope = MainScope()

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the MainScope through coroutineContext, stopping coroutines launched from this
        // fragment.
        cancel()
    }

    /**
     * 初始化界面控件
     */
    abstract fun initView(view: View)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    /**
     * Queues removal of this fragment before show adds it again under tag. Any exception thrown
     * here is ignored.
     */
    fun showFragment(fm: FragmentManager, tag: String) {
        try {
            fm.beginTransaction()
                .remove(this)
                .commit()

            show(fm, tag)
        } catch (e: Throwable) {
        }
    }
}
