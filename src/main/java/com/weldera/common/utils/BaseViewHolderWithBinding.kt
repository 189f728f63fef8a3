package com.weldera.common.utils

import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

// Passes no item view to the base holder.
class BaseViewHolderWithBinding<VB : ViewBinding> protected constructor() : BaseViewHolder(null!!) {

}
