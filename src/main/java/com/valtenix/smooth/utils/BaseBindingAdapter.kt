/*
 * Base for adapters that build rows from view bindings. Subclasses supply createBinding and
 * convert, and the base wraps each binding in a VBViewHolder.
 */
package com.valtenix.smooth.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.weldera.common.utils.VBViewHolder

abstract class BaseBindingAdapter<T, VB : ViewBinding>(data: MutableList<T>? = null)
    : BaseQuickAdapter<T, VBViewHolder<VB>>(0, data)
{
    final override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VBViewHolder<VB> {
        val binding = createBinding(LayoutInflater.from(parent.context), parent)

        // The cast is unchecked, so a binding other than VB fails only later, when it is used.
        @Suppress("UNCHECKED_CAST")
        return VBViewHolder(binding as VB, binding.root)
    }

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding
}
