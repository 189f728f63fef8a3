package com.valtenix.smooth.ui.source;

import androidx.recyclerview.widget.e2_2;

import bindings.AdPopSettingBinding;

/**
 * Keeps the binding so bind code can reach the row's views.
 */
public final class SourceListViewHolder extends e2_2 {
    public final AdPopSettingBinding binding;

    public SourceListViewHolder(AdPopSettingBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
