/*
 * Binds SearchSourceTab rows to tab views. It shows a colored dot or a progress spinner, the
 * formatted name and count, and bold primary text when selected. Diffing by id and by full
 * equality lets the list update only the tabs that changed. Each click is forwarded to the
 * SourceTabClickFunction.
 */
package com.valtenix.smooth.ui.search

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.hjq.shape.view.ShapeView
import com.valtenix.smooth.R
import com.valtenix.smooth.utils.BaseBindingAdapter
import com.weldera.common.utils.VBViewHolder
import com.valtenix.smooth.utils.ViewUtils
import com.valtenix.smooth.databinding.SourceTabBinding

class SearchSourceTabAdapter(
    val tabClickListener: SourceTabClickFunction
) : BaseBindingAdapter<SearchSourceTab, SourceTabBinding>(null) {

    init {
        // 标签列表使用异步差分更新。
        setDiffCallback(object : DiffUtil.ItemCallback<SearchSourceTab>() {
            // Rows are matched by id. Data-class equality means any changed field, such as count
            // or loading, rebinds the row.
            override fun areItemsTheSame(oldItem: SearchSourceTab, newItem: SearchSourceTab) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: SearchSourceTab, newItem: SearchSourceTab) =
                oldItem == newItem
        })
    }

    // 绑定数据与视图。
    override fun convert(holder: VBViewHolder<SourceTabBinding>, item: SearchSourceTab) {
        val binding = holder.binding
        val context = binding.root.context
        // -1 marks a tab without an assigned color.
        val hasColor = item.colorIndex != -1
        val loading = item.loading
        // The mark container holds both the dot and the spinner, so it shows when either is
        // needed.
        if (hasColor || loading) {
            ViewUtils.visible(binding.flSourceMark)
        } else {
            ViewUtils.gone(binding.flSourceMark)
        }
        // While loading, the spinner replaces the dot even when a color exists.
        if (hasColor && !loading) {
            ViewUtils.visible(binding.vSourceDot)
            val dot = binding.vSourceDot as ShapeView
            dot.shapeDrawableBuilder
                .setSolidColor(context.getColor(SearchSourceTab.colorResIds[item.colorIndex]))
            dot.shapeDrawableBuilder.intoBackground()
        } else {
            ViewUtils.gone(binding.vSourceDot)
        }
        // The label combines name and count through the search_tab_format string.
        binding.tvSourceName.text = context.getString(
            R.string.search_tab_format,
            item.name,
            item.count
        )
        binding.tvSourceName.setTextColor(
            context.getColor(
                if (item.selected) R.color.primaryText else R.color.secondaryText
            )
        )
        binding.tvSourceName.typeface =
            if (item.selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        if (loading) {
            ViewUtils.visible(binding.progressSource)
        } else {
            ViewUtils.gone(binding.progressSource)
        }
        // The listener is set again on each bind, so a recycled view reports its current item.
        holder.itemView.setOnClickListener { tabClickListener(item) }
    }

    // 创建列表项视图绑定。
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding =
        SourceTabBinding.inflate(inflater, parent, false)
}
