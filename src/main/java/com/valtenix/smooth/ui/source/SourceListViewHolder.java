/*
 * Plain list holder that keeps the book source row binding and uses its root as the item view.
 */
package com.valtenix.smooth.ui.source;

import androidx.recyclerview.widget.RecyclerView;

import com.valtenix.smooth.databinding.ItemBookSourceBinding;

public final class SourceListViewHolder extends RecyclerView.ViewHolder {
    public final ItemBookSourceBinding binding;

    public SourceListViewHolder(ItemBookSourceBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
