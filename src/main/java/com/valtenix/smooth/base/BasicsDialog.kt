/*
 * Base dialog that inflates the given layout, hands the created view to initView and ties a
 * main-thread coroutine scope to the fragment, cancelling it in onDestroy.
 */
package com.valtenix.smooth.base

import android.os.Bundle
import android.view.View

import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * 描述　基础Dialog
 */
abstract class BasicsDialog(@LayoutRes id: Int) : DialogFragment(id), CoroutineScope {

    private val coroutineScope = MainScope()

    override val coroutineContext: CoroutineContext get() = coroutineScope.coroutineContext

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    /**
     * Any earlier transaction holding this fragment is removed first. runCatching swallows
     * failures, such as showing after state is saved, so in that case the dialog simply does not
     * appear.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        runCatching {
            val ft = manager.beginTransaction()
            ft.remove(this).commit()
            super.show(manager, tag)
        }
    }

    abstract fun initView(view: View)
}
