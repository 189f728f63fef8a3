/*
 * Serves as the click listener for two screens, chosen by kind. For kind 0, the clicked
 * MenuItem2's action is stored in a shared ObjectRef and the popup is dismissed, so the action can
 * run after the popup closes, for example through PopupDismissListener. Otherwise, it marks the
 * clicked VIP goods row as selected and passes its ProductDetails to the adapter's activity.
 */
package com.valtenix.smooth.ui.book

import android.view.View
import android.widget.PopupWindow
import com.android.billingclient.api.ProductDetails
import com.valtenix.smooth.ui.vip.VipGoodsAdapter
import com.weldera.common.utils.VBViewHolder
import kotlin.jvm.internal.Ref

class OptionClickListener(
    private val owner: Any,
    private val kind: Int,
    private val view: Any,
    private val payload: Any,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val objRef = owner as Ref.ObjectRef<*>
                val option = this.view as MenuItem2
                @Suppress("UNCHECKED_CAST")
                (objRef as Ref.ObjectRef<(() -> Unit)?>).element = option.onClick
                (payload as PopupWindow).dismiss()
            }
            else -> {
                val action = this.view as VBViewHolder<*>
                val adapter = owner as VipGoodsAdapter
                adapter.selectedPosition = action.layoutPosition
                // A full redraw is used so that both the old and the new selected rows refresh.
                adapter.notifyDataSetChanged()
                adapter.activity.selectedProduct = payload as ProductDetails
            }
        }
    }
}
