package com.valtenix.smooth.ui.channel

import com.valtenix.smooth.databinding.PageTypeBinding

/**
 * 所属 Activity: TypeActivity
 *
 * 按类型创建页面 Binding，或返回 Activity 提供的对象
 */
class TypeActivityViewFactory(val activity: TypeActivity, val type: Int) : () -> Any {
    /**
     * 按类型创建页面 Binding，或返回 Activity 提供的对象
     */
    override operator fun invoke(): Any = when (type) {
        // Only type 0 inflates a new binding; other types return what the activity provides.
        0 -> PageTypeBinding.inflate(activity.layoutInflater)
        1 -> activity.defaultViewModelProviderFactory
        2 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
