/*
 * Binds OrderResp entries into rows showing the name with its formatted creation date, the order
 * id and the price. Each row is built from ItemOrderBinding through the shared binding adapter
 * base.
 */
package com.valtenix.smooth.ui.vip

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.valtenix.smooth.databinding.ItemOrderBinding
import com.valtenix.smooth.model.resp.OrderResp
import com.valtenix.smooth.utils.BaseBindingAdapter
import com.weldera.common.utils.VBViewHolder
import common.AppInfo

class OrderAdapter : BaseBindingAdapter<OrderResp, ItemOrderBinding>(),
    q0.c {
    override fun convert(holder: VBViewHolder<ItemOrderBinding>, item: OrderResp) {
        holder.binding.apply {
            // Uses the shared AppInfo.dateFormat, so every row's date follows the same pattern.
            val newdate=AppInfo.dateFormat.format(item.createTime)
            name.text = "${item.commodityName} ($newdate)"
            des.text = "OrderId: ${item.orderId}"
            // price is shown unchanged.
            money.text=item.price
            holder.itemView.setOnClickListener { }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewBinding {
        return ItemOrderBinding.inflate(inflater,parent,false)
    }

    companion object{
        const val viewType=0
    }
}
