package com.valtenix.smooth.ui.search;

import com.valtenix.smooth.R;

import app.function.Function0;

/**
 * Builds one of five lazily created values, selected by index. Nothing is built until invoke is
 * called.
 */
public final class SearchLazyFactory implements Function0 {
    public final int index;
    public final SearchActivity activity;

    public SearchLazyFactory(SearchActivity searchActivity, int index) {
        this.index = index;
        this.activity = searchActivity;
    }

    /**
     * Colors are read from the activity when invoke runs, so the activity must be able to resolve
     * resources by then.
     */
    @Override
    public final Object invoke() {
        SearchActivity searchActivity = this.activity;
        switch (this.index) {
            case 0:
                int i = SearchActivity.$stable;
                return new HotSearchAdapter(searchActivity);
            case 1:
                int i2 = SearchActivity.$stable;
                return new SearchPageAdapter(new SearchActivity.OpenBookFunction(searchActivity), new SearchActivity.LoadMoreFunction(searchActivity.getViewModel()));
            case 2:
                int i3 = SearchActivity.$stable;
                return new SearchSourceTabAdapter(new SearchActivity.SourceTabClickFunction(searchActivity));
            case 3:
                int i4 = SearchActivity.$stable;
                return Integer.valueOf(searchActivity.getColor(R.color.secondaryText));
            // Any index other than 0 to 3 yields the primary text color, not an error.
            default:
                int i5 = SearchActivity.$stable;
                return Integer.valueOf(searchActivity.getColor(R.color.primaryText));
        }
    }
}
