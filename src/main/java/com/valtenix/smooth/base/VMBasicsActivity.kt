package com.valtenix.smooth.base

import androidx.lifecycle.u0_2

/**
 * 描述：包含viewModel的基类
 **/
abstract class VMBasicsActivity<VB : y4.a_2, VM : u0_2> : BasicsActivity<VB>()
