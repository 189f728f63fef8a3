package com.valtenix.smooth.ui.search;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.e2_2;

import bindings.BookItemBinding2;

/**
 * The binding root is cast to LinearLayout. Any other root type throws ClassCastException here.
 */
public final class SearchResultViewHolder extends e2_2 {

    public final SearchResultAdapter adapter;
    public final BookItemBinding2 binding;

    public SearchResultViewHolder(SearchResultAdapter adapter, BookItemBinding2 binding) {
        super((LinearLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
