/*
 * Holder for a search footer row that keeps its binding and owning adapter together.
 */
package com.valtenix.smooth.ui.search;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valtenix.smooth.databinding.ItemSearchFooterBinding;

public final class SearchResultViewHolder extends RecyclerView.ViewHolder {

    public final SearchResultAdapter adapter;
    public final ItemSearchFooterBinding binding;

    public SearchResultViewHolder(SearchResultAdapter adapter, ItemSearchFooterBinding binding) {
        // The binding root must be a LinearLayout, or this cast throws ClassCastException.
        super((LinearLayout) binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
