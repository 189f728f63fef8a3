package com.valtenix.smooth.ui.search;

import android.view.ViewTreeObserver;

public final class SearchLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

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
}
