/*
 * Click handler for a search footer item that calls the result adapter's load-more callback with
 * the item's source id.
 */
package com.valtenix.smooth.ui.search;

import android.view.View;

public final class SearchItemClickListener implements View.OnClickListener {

    public final int mode;
    public final SearchResultAdapter adapter;
    public final SearchFooterItem item;

    public SearchItemClickListener(SearchResultAdapter adapter, SearchFooterItem item, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View it) {
        // The mode 0 branch and every other mode make the same call, passing the source id and
        // false.
        switch (mode) {
            case 0:
                adapter.getOnLoadMore().invoke(item.getSourceId(), false);
                return;

            default:
                adapter.getOnLoadMore().invoke(item.getSourceId(), false);
                return;
        }
    }
}
