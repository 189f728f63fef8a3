/*
 * Binds chapter rows for CListFragment, reading its current position, adapter and book info. A row
 * is highlighted when its index matches that position, and drawn bold without the cloud icon when
 * cached; cachedFiles is filled by the fragment as chapters are saved.
 */
package com.valtenix.smooth.ui.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

import com.valtenix.smooth.R
import com.valtenix.smooth.databinding.ItemCListBinding
import com.valtenix.smooth.room.entities.BookChapter
import com.valtenix.smooth.utils.BaseBindingAdapter
import com.weldera.common.utils.VBViewHolder

class CListAdapter(
    val callback: ChapterListListener
) : BaseBindingAdapter<BookChapter, ItemCListBinding>() {
    val cachedFiles = hashSetOf<String>()

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding =
        ItemCListBinding.inflate(inflater, parent, false)

    override fun convert(holder: VBViewHolder<ItemCListBinding>, item: BookChapter) = with(holder.binding) {
        val fragment = callback as CListFragment
        // currentPos is capped at the item count before comparing, so with 40 items a currentPos
        // of 12 highlights the chapter whose index is 12.
        val isChoiced = fragment.adapter.itemCount.coerceAtMost(fragment.currentPos) == item.index
        //是否存在缓存
        val isCurrentChapterCached = fragment.viewModel.bookInfo.value?.isLocalBook == true || cachedFiles.contains(item.fileName)
        if (isChoiced) {
            tvChapterName.setTextColor(ContextCompat.getColor(context, R.color.accent))
        } else {
            tvChapterName.setTextColor(ContextCompat.getColor(context, R.color.primaryText))
        }

        tvChapterName.text = item.getDisplayTitle()
        if (!item.tag.isNullOrEmpty()) {
            tvTag.text = item.tag
            tvTag.show()
        } else {
            tvTag.text = null
            tvTag.gone()
        }

        tvChapterName.paint.isFakeBoldText = isCurrentChapterCached

        val icon_id = when {
            else -> R.drawable.ic_outline_cloud_24
        }

        ivChecked.setImageResource(icon_id)

        // The icon shows on uncached rows and turns INVISIBLE, keeping its space, on cached ones;
        // visibility is only written when it differs.
        if (!isCurrentChapterCached && ivChecked.visibility != View.VISIBLE) {
            ivChecked.visibility = View.VISIBLE
        } else if (isCurrentChapterCached && ivChecked.visibility == View.VISIBLE) {
            ivChecked.visibility = View.INVISIBLE
        }

        // The selected row always shows a check, overriding the cloud icon and cached state.
        if (isChoiced) {
            ivChecked.setImageResource(R.drawable.ic_check)
            ivChecked.show()
        }


        holder.itemView.setOnClickListener {
            val listFragment = callback as CListFragment
            listFragment.currentPos = getItem(holder.layoutPosition).index
            // Every row is rebound so both the old and new highlighted rows refresh.
            listFragment.adapter.notifyItemRangeChanged(0, data.size)
        }
    }

}
