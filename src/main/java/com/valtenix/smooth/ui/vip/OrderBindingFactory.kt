/*
 * Supplies a view binding chosen by type. Type 0 inflates page_order and builds PageOrderBinding
 * by hand from the root and two child views, while every other type returns a value from an
 * activity method.
 */
package com.valtenix.smooth.ui.vip

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.valtenix.smooth.databinding.PageOrderBinding
import com.valtenix.smooth.R
import com.hjq.bar.TitleBar

class OrderBindingFactory(val type: Int, val activity: OrderActivity) : () -> Any {

    override fun invoke() = when (type) {
        0 -> {
            // The layout is inflated with a null parent, so its root gets no layout params from a
            // container. The root is cast to ConstraintLayout, which throws ClassCastException if
            // the layout's root is a different view.
            activity.layoutInflater.inflate(R.layout.page_order, null, false).run {
                // A missing view throws NullPointerException with the resource name, so a layout
                // that lacks an ID fails when the binding is built.
                val rlvOrder = findViewById<RecyclerView>(R.id.rlv_order)
                    ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.rlv_order)}")
                val title = findViewById<TitleBar>(R.id.title)
                    ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.title)}")
                (this as ConstraintLayout).run {
                    PageOrderBinding(this, rlvOrder, title)
                }
            }
        }
        1 -> {
            activity.b()
        }
        2 -> {
            activity.e()
        }
        else -> {
            activity.c()
        }
    }
}
