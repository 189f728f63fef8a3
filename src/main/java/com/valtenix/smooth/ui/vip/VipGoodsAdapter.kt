/*
 * Binds one Play Billing product per grid cell and tracks which cell is selected. Each cell shows
 * the product name, the formatted price and a price converted from micros. Only the selected cell
 * adds a struck-through doubled price, a discount label and the primary text color. A tap moves
 * the selection, redraws the old and new cells through the activity's adapter and passes the
 * product to the activity.
 */
package com.valtenix.smooth.ui.vip

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.android.billingclient.api.ProductDetails
import com.valtenix.smooth.R
import com.valtenix.smooth.utils.BaseBindingAdapter
import com.weldera.common.utils.VBViewHolder
import com.valtenix.smooth.databinding.ItemGoodsBinding

class VipGoodsAdapter(val activity: VipShopActivity) :
    BaseBindingAdapter<Any, ItemGoodsBinding>() {

    /**
     * Starts at 0, so the first cell is highlighted before any tap. This adapter sets the
     * activity's selectedProduct only when a cell is tapped.
     */
    var selectedPosition = 0

    override fun convert(holder: VBViewHolder<ItemGoodsBinding>, item: Any) {
        val vh = holder
        val product = item as ProductDetails
        val viewBinding = vh.binding

        val priceDetails = product.oneTimePurchaseOfferDetails
        val priceMicros = priceDetails?.priceAmountMicros ?: 0L
        val formattedPrice = priceDetails?.formattedPrice
        // Micros are millionths of the currency unit, so 4_990_000 gives 4.99. The one-decimal
        // format below shows that as 5.0, and the crossed-out value uses 9.98. A product without
        // one-time offer details shows 0.0.
        val realPriceValue = priceMicros / 1_000_000.0
        val vipPrice = realPriceValue * 2.0

        viewBinding.tvDes.text = product.name
        viewBinding.tvReadCode.text = formattedPrice
        viewBinding.tvFakerMoney.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        viewBinding.tvFakerMoney.text = String.format("%s%.1f", formattedPrice, vipPrice)
        viewBinding.tvRealMoney.text = String.format("%.1f", realPriceValue)

        val isSelected = selectedPosition == vh.layoutPosition
        viewBinding.layoutGoods.isSelected = isSelected
        viewBinding.tvFakerMoney.visibility = if (isSelected) View.VISIBLE else View.GONE
        viewBinding.tvYouhui.visibility = if (selectedPosition == vh.layoutPosition) View.VISIBLE else View.GONE
        viewBinding.tvDes.setTextColor(
            if (selectedPosition == vh.layoutPosition) context.getColor(R.color.primaryText) else context.getColor(
                R.color.secondaryText
            )
        )

        vh.itemView.setOnClickListener {
            val previousPosition = selectedPosition
            selectedPosition = vh.layoutPosition
            activity.adapter.notifyItemChanged(previousPosition)
            activity.adapter.notifyItemChanged(selectedPosition)
            activity.selectedProduct = product
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding =
        ItemGoodsBinding.inflate(inflater, parent, false)
}
