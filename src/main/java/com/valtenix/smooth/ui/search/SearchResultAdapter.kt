/*
 * Shows one page of search results from a list of mixed rows. Footer rows get view type 1 and a
 * footer holder; every other row is bound as a SearchBookItem3. Book rows fill the cover, text and
 * source label. A footer shows a spinner or a retry or load-more text. When its autoLoad flag is
 * set, binding alone asks onLoadMore for the next page.
 */
package com.valtenix.smooth.ui.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valtenix.smooth.R
import com.valtenix.smooth.databinding.ItemSearchBinding
import com.valtenix.smooth.databinding.ItemSearchFooterBinding
import com.valtenix.smooth.ui.book.BookshelfClickListener
import com.valtenix.smooth.utils.ViewUtils

/**
 * Rows of one result page: books, and at most one load-more footer per source.
 */
class SearchResultAdapter(
    val onItemClick: (SearchBookItem2) -> Unit,
    val onLoadMore: (String, Boolean) -> Unit
) : ListAdapter<Any, RecyclerView.ViewHolder>(SearchDiffCallback(0)) {

    /**
     * Anything that is not a footer is cast to SearchBookItem3 when bound, so the list may hold
     * only these two row types.
     */
    override fun getItemViewType(position: Int): Int = if (getItem(position) is SearchFooterItem) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 1) {
            SearchResultViewHolder(this, ItemSearchFooterBinding.inflate(inflater, parent, false))
        } else {
            SearchItemViewHolder(this, ItemSearchBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = getItem(position)
        if (holder is SearchResultViewHolder) {
            bindFooter(holder, row as SearchFooterItem)
            return
        }
        val book = row as SearchBookItem3
        val item = book.item
        val binding = (holder as SearchItemViewHolder).binding.bookLayout
        val context = binding.root.context
        binding.ivCover.load(item.coverUrl)
        binding.tvName.text = item.name
        binding.tvAuthor.text = item.author
        binding.tvIntro.text = item.intro
        // A book merged from several sources shows how many, e.g. "Source A (3)".
        binding.tvSource.text = if (book.sourceCount > 1) {
            context.getString(R.string.search_tab_format, book.sourceLabel, book.sourceCount)
        } else book.sourceLabel
        holder.itemView.setOnClickListener(BookshelfClickListener(12, this, item))
    }

    private fun bindFooter(holder: SearchResultViewHolder, footer: SearchFooterItem) {
        val binding = holder.binding
        // The spinner and the text are exclusive: LOADING shows only the progress, FAILED and
        // HAS_MORE show only the text.
        val loading = footer.state == LoadMoreState.LOADING
        ViewUtils.setVisible(binding.progressMore, loading)
        ViewUtils.setVisible(binding.tvMore, !loading)
        binding.tvMore.setText(
            if (footer.state == LoadMoreState.FAILED) R.string.error_get_data else R.string.search_load_more
        )
        binding.tvMore.setOnClickListener(SearchItemClickListener(this, footer, 0))
        holder.itemView.setOnClickListener(SearchItemClickListener(this, footer, 1))
        // On the selected tab the next page loads as soon as the footer is shown; a failed page is
        // retried, which LoadMoreFunction stops after three tries.
        if (footer.autoLoad && !loading) {
            // The second argument is true only when a failed page is retried. Because this runs on
            // every bind, each rebind of an autoLoad footer that is not LOADING calls onLoadMore
            // again.
            onLoadMore(footer.sourceId, footer.state == LoadMoreState.FAILED)
        }
    }
}

/**
 * The same adapter under a second name.
 */
typealias SearchBookListAdapter = SearchResultAdapter
