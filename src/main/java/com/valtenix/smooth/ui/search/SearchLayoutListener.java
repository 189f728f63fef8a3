package com.valtenix.smooth.ui.search;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

public final class SearchLayoutListener extends RecyclerView.OnScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final SearchActivity activity;

    public SearchLayoutListener(SearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on every layout pass, so the indicator is restored from the stored position and offset
     * after each size change.
     */
    @Override
    public final void onGlobalLayout() {
        SearchActivity activity = this.activity;
        activity.updateIndicator(activity.getSelectedPosition(), activity.getSelectedOffset());
    }

    // Scrolling the tab row moves the tabs under the indicator, so it is placed again the same way.
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        onGlobalLayout();
    }
}
