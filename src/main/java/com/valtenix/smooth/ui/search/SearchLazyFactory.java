/*
 * Builds one of several values for the search activity, picked by index: the hot-search adapter,
 * the paged results adapter wired to open-book and load-more callbacks, the source tab adapter, or
 * a boxed text colour. Each invoke call builds a new object.
 */
package com.valtenix.smooth.ui.search;

import com.valtenix.smooth.R;

import app.function.Function0;

public final class SearchLazyFactory implements Function0 {
    public final int index;
    public final SearchActivity activity;

    public SearchLazyFactory(SearchActivity searchActivity, int index) {
        this.index = index;
        this.activity = searchActivity;
    }

    @Override
    public final Object invoke() {
        SearchActivity searchActivity = this.activity;
        switch (this.index) {
            case 0:
                return new HotSearchAdapter(searchActivity);
            case 1:
                return new SearchPageAdapter(new SearchActivity.OpenBookFunction(searchActivity), new SearchActivity.LoadMoreFunction(searchActivity.getViewModel()));
            case 2:
                return new SearchSourceTabAdapter(new SearchActivity.SourceTabClickFunction(searchActivity));
            case 3:
                return Integer.valueOf(searchActivity.getColor(R.color.secondaryText));
            // Index 3 gives secondaryText; 4, a negative index or any other unlisted index falls
            // through to primaryText.
            default:
                return Integer.valueOf(searchActivity.getColor(R.color.primaryText));
        }
    }
}
