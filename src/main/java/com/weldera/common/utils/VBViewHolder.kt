/*
 * Adapter view holder that keeps an item's view binding alongside the item view given to the base
 * holder.
 */
package com.weldera.common.utils

import android.view.View
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class VBViewHolder<VB : ViewBinding> (val binding: VB, itemView: View) : BaseViewHolder(itemView)
