/*
 * Base fragment that makes each subclass expose its ViewModel as viewModel.
 */
package com.valtenix.smooth.base

import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModel

/**
 * 描述　带有ViewModel的Fragment基类
 */
abstract class VMBasicsFragment<VM : ViewModel>(@LayoutRes id: Int) : BasicsFragment(id) {
    abstract val viewModel: VM
}
