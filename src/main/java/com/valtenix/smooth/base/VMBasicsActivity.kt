package com.valtenix.smooth.base

import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

/**
 * 描述：包含viewModel的基类
 **/
abstract class VMBasicsActivity<VB : ViewBinding, VM : ViewModel>(layoutId: Int = 0) : BasicsActivity<VB>(layoutId)
