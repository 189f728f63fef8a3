package com.valtenix.smooth.ui.book

import androidx.viewbinding.ViewBinding
import com.valtenix.smooth.room.entities.BookInfo
import com.valtenix.smooth.utils.BaseBindingAdapter

//书架列表的适配器
abstract class BaseBooksAdapter<VB : ViewBinding> : BaseBindingAdapter<BookInfo, VB>(null) {}
