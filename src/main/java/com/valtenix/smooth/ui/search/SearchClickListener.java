/*
 * Sends a click to the search activity, with the action picked by the mode fixed at construction,
 * so one class can serve more than one button.
 */
package com.valtenix.smooth.ui.search;

import android.view.View;

public final class SearchClickListener implements View.OnClickListener {

    public final int mode;
    public final SearchActivity activity;

    public SearchClickListener(SearchActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        SearchActivity activity = this.activity;
        // Mode 0 runs a search with false; every other value, not only 1, goes back.
        switch (mode) {
            case 0:
                activity.doSearch(false);
                return;

            default:
                activity.onBackPressed();
                return;
        }
    }
}
