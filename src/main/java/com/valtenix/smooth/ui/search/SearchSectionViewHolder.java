/*
 * Holder for one page of search results that owns a nested list. Each holder builds its own
 * SearchResultAdapter from the page adapter's tab and page click listeners, and its own vertical
 * layout manager. It then attaches both to the bound RecyclerView.
 */
package com.valtenix.smooth.ui.search;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtenix.smooth.databinding.ItemSearchPageBinding;

public final class SearchSectionViewHolder extends RecyclerView.ViewHolder {
    public final SearchResultAdapter adapter;

    public final ItemSearchPageBinding binding;

    public final SearchPageAdapter config;

    /**
     * Mutable, unlike the other fields, and not set by the constructor, so it stays null until
     * something assigns it.
     */
    public String pageId;

    public final LinearLayoutManager rvLayoutManager;

    public SearchSectionViewHolder(SearchPageAdapter searchPageAdapter, ItemSearchPageBinding binding) {
        super((FrameLayout) binding.getRoot());
        this.config = searchPageAdapter;
        this.binding = binding;
        this.adapter = new SearchResultAdapter(searchPageAdapter.getTabClickListener(), searchPageAdapter.getPageClickListener());
        this.rvLayoutManager = new LinearLayoutManager(this.itemView.getContext());
        RecyclerView recyclerView = (RecyclerView) binding.recyclerView;
        recyclerView.setLayoutManager(this.rvLayoutManager);
        recyclerView.setAdapter(this.adapter);
    }
}
