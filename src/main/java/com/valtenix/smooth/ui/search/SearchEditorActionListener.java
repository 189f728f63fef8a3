/*
 * Starts a search from the keyboard, on either the editor's search action or an Enter key press,
 * and reports whether it handled the event.
 */
package com.valtenix.smooth.ui.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final SearchActivity activity;

    public SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        SearchActivity activity = this.activity;
        boolean isSearchAction = actionId == EditorInfo.IME_ACTION_SEARCH;

        // The event can be null for editor actions, so it is checked first. Matching only
        // ACTION_DOWN keeps the key's up event from starting a second search.
        boolean isEnterKey = (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER &&
                event.getAction() == KeyEvent.ACTION_DOWN);

        if (!isSearchAction && !isEnterKey) {
            return false;
        }

        activity.search();
        // Returning true consumes the event; the false return above leaves it to default handling.
        return true;
    }
}
