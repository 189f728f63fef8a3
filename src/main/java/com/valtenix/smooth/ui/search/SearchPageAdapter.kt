/*
 * Binds each search tab page to a holder that hosts its own inner list. Holders are reused across
 * tabs, so the adapter saves a tab's scroll state when a holder leaves that tab and restores it
 * the next time any holder shows the tab. Re-binding the tab a holder already shows only resubmits
 * its rows. Diffing treats the tab id as identity.
 */
package com.valtenix.smooth.ui.search

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.valtenix.smooth.databinding.ItemSearchPageBinding
import com.valtenix.smooth.utils.ViewUtils
import java.util.HashMap

class SearchPageAdapter(
    val tabClickListener: OpenBookFunction,
    val pageClickListener: LoadMoreFunction
) : ListAdapter<SearchTabPage, SearchSectionViewHolder>(DIFF_CALLBACK) {

    /**
     * Scroll states keyed by tab id, held only for tabs that are currently off screen.
     */
    private val savedScrollStates = HashMap<String, Parcelable?>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchSectionViewHolder {
        val binding = ItemSearchPageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchSectionViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: SearchSectionViewHolder, position: Int) {
        val pageItem = getItem(position)
        val tab = pageItem.tab
        val pageItems = pageItem.rows

        if (pageItems.isEmpty() && tab.loading) {
            ViewUtils.visible(holder.binding.progressPage)
        } else {
            ViewUtils.gone(holder.binding.progressPage)
        }

        // The holder already shows this tab, so only the rows change and the user's scroll
        // position is kept.
        val isInitialized = holder.pageId == tab.id
        if (isInitialized) {
            // This is checked before the diff runs. If the list was at the top, it is put back at
            // position 0 after the diff, so rows inserted at the start stay visible.
            val isAtTop = !holder.binding.recyclerView.canScrollVertically(-1)
            holder.adapter.submitList(pageItems) {
                // submitList commits asynchronously, and the holder may have been recycled and had
                // pageId cleared before this callback runs.
                if (isAtTop && holder.pageId != null) {

                    holder.rvLayoutManager.scrollToPositionWithOffset(0, 0)

                }
            }
            return
        }

        val previousPageId = holder.pageId
        if (previousPageId != null) {

            // State is saved only for a tab that is still in the list. A removed tab's state is
            // not kept.
            val previousPosition = findTabPosition(previousPageId)
            if (previousPosition >= 0) {

                savedScrollStates[previousPageId] = holder.rvLayoutManager.onSaveInstanceState()
            }
        }

        holder.pageId = tab.id

        // The state is removed so it is used once; a later bind with no saved state starts at the
        // top.
        val targetScrollState = savedScrollStates.remove(tab.id)

        // Clearing first keeps the diff from morphing one tab's books into another's, so the
        // restore below runs on a freshly laid out list.
        holder.adapter.submitList(null, null)

        holder.adapter.submitList(pageItems) {
            if (targetScrollState != null) {

                holder.rvLayoutManager.onRestoreInstanceState(targetScrollState)
            } else {

                holder.rvLayoutManager.scrollToPosition(0)
            }
        }
    }

    /**
     * Saves the holder's scroll state and clears pageId, so the next bind treats this holder as
     * showing a new tab.
     */
    override fun onViewRecycled(holder: SearchSectionViewHolder) {
        val pageId = holder.pageId
        if (pageId != null) {

            val position = findTabPosition(pageId)
            if (position >= 0) {

                savedScrollStates[pageId] = holder.rvLayoutManager.onSaveInstanceState()
            }
        }
        holder.pageId = null
    }

    /**
     * Returns -1 when no tab has the id.
     */
    fun findTabPosition(tabId: String): Int {
        return currentList.indexOfFirst { item ->
            item.tab.id == tabId
        }
    }

    override fun onCurrentListChanged(
        previousList: MutableList<SearchTabPage>,
        currentList: MutableList<SearchTabPage>
    ) {
        // An empty list means the search was cleared, so every saved state is dropped and a new
        // search opens all tabs at the top.
        if (currentList.isEmpty()) {
            savedScrollStates.clear()
        }
    }

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<SearchTabPage> =
            object : DiffUtil.ItemCallback<SearchTabPage>() {

                override fun areItemsTheSame(oldItem: SearchTabPage, newItem: SearchTabPage): Boolean {
                    return oldItem.tab.id == newItem.tab.id
                }

                override fun areContentsTheSame(oldItem: SearchTabPage, newItem: SearchTabPage): Boolean {
                    return oldItem == newItem
                }
            }
    }
}
