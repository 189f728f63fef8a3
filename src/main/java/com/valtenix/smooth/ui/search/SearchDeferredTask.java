/*
 * Runnable that carries one deferred action, picked by which constructor built it: kind 0 scrolls
 * a search section's list back to the top, and kind 1 pushes a boolean to a player engine. The
 * target and flag are fixed at construction and are read only when run. For kind 0, a false flag
 * makes the task do nothing.
 */
package com.valtenix.smooth.ui.search;

import androidx.recyclerview.widget.RecyclerView;

import platform.BuildInfo;

import playback.PlayerWrapper;

public final class SearchDeferredTask implements Runnable {

    public final int kind;
    public final Object target;
    public final boolean flag;

    public SearchDeferredTask(PlayerWrapper wrapper, boolean flag) {
        this.kind = 1;
        this.target = wrapper;
        this.flag = flag;
    }

    public SearchDeferredTask(boolean flag, SearchSectionViewHolder holder) {
        this.kind = 0;
        this.flag = flag;
        this.target = holder;
    }

    @Override
    public final void run() {
        boolean value = this.flag;
        Object obj = this.target;

        switch (this.kind) {
            case 0: {
                SearchSectionViewHolder holder =
                        (SearchSectionViewHolder) obj;
                if (value) {
                    RecyclerView sectionRecyclerView =
                            (RecyclerView) holder.binding.recyclerView;

                    sectionRecyclerView.scrollToPosition(0);
                }
                return;
            }

            default: {
                PlayerWrapper wrapper =
                        (PlayerWrapper) obj;

                // Throws NullPointerException here if the wrapper is null, before the engine is
                // touched.
                wrapper.getClass();

                int level = BuildInfo.level;

                androidx.media3.exoplayer.e0_2 player = wrapper.holder.engine;

                // An unchanged value returns at once, so no message is sent; otherwise the field
                // is updated before message 23, which carries the new value in an a0_2, is posted.
                if (player.T == value) return;

                player.T = value;

                player.m.e(
                        23,
                        new androidx.media3.exoplayer.a0_2(value)
                );

                return;
            }
        }
    }
}
