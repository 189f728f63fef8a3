/*
 * Binds k_2 entries into selectable rows and tracks a single selected row. convert fills each
 * row's text and prices, then styles the row by whether its position equals selectedPosition. A
 * click updates that field and the activity's pos, then rebinds all rows so only one looks
 * selected.
 */
package com.valtenix.smooth.ui.vip

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.android.billingclient.api.k_2
import com.valtenix.smooth.R
import com.valtenix.smooth.databinding.ItemGoodsBinding
import com.valtenix.smooth.utils.BaseBindingAdapter
import com.weldera.common.utils.VBViewHolder

class GoodsAdapter(val activity: VipShopActivity) : BaseBindingAdapter<k_2, ItemGoodsBinding>() {
    /**
     * Starts at 0, so the first row appears selected before any click.
     */
    var selectedPosition = 0
    override fun convert(holder: VBViewHolder<ItemGoodsBinding>, item: k_2) {
        holder.binding.apply {
            tvDes.text = item.f
            val offer = item.a()
            val priceAmountMicros = offer?.b ?: 0L
            val formattedPrice = offer?.c
            // Divides by a million: 4990000 gives 4.99, which %.1f shows as "5.0" in the default
            // locale.
            val realPrice = priceAmountMicros / 1000000.00
            tvReadCode.text= formattedPrice
            tvFakerMoney.apply {
                paint.flags= Paint.STRIKE_THRU_TEXT_FLAG
                // Appends twice the amount to one decimal, e.g. 4.99 doubled gives "10.0".
                text=formattedPrice + String.format("%.1f", realPrice * 2)
            }
            tvRealMoney.text= String.format("%.1f", realPrice)
            root.isSelected=selectedPosition==holder.layoutPosition
            tvFakerMoney.isVisible=selectedPosition==holder.layoutPosition
            tvYouhui.isVisible=selectedPosition==holder.layoutPosition
            tvDes.setTextColor(ContextCompat.getColor(context,if (selectedPosition==holder.layoutPosition)R.color.primaryText else R.color.secondaryText))
            holder.itemView.setOnClickListener {
                // layoutPosition is read at click time, not captured at bind time, so it stays
                // correct after rows shift.
                selectedPosition=holder.layoutPosition
                activity.pos=holder.layoutPosition
                // Rebinds every row so the previous selection loses its highlight.
                notifyDataSetChanged()
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewBinding {
        return ItemGoodsBinding.inflate(inflater,parent,false)
    }

}
