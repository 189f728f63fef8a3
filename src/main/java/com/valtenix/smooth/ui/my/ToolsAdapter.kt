/*
 * Shows each Tools entry as an ItemToolsBinding row with its drawable and title. createBinding
 * inflates the row without attaching it to the parent, and convert fills it in.
 */
package com.valtenix.smooth.ui.my

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.valtenix.smooth.databinding.ItemToolsBinding
import com.valtenix.smooth.model.Tools
import com.valtenix.smooth.utils.BaseBindingAdapter
import com.weldera.common.utils.VBViewHolder

class ToolsAdapter : BaseBindingAdapter<Tools, ItemToolsBinding>() {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {

        return ItemToolsBinding.inflate(inflater, parent, false)
    }

    override fun convert(holder: VBViewHolder<ItemToolsBinding>, item: Tools) {
        with(holder.binding) {
            // img is a drawable resource id and is set directly on the image view.
            this.image.setImageResource(item.img)
            this.title.text = item.title
        }
    }
}
