/*
 * Runs as a one-shot show callback: it removes itself from the holder's pending list, then shows
 * its search item after the stored delay.
 */
package app.dialog;

import java.util.List;

public final class RemoveAndShow implements ShowCallback {
    public final long delayMillis;
    public final SearchItem target;

    public RemoveAndShow(SearchItem searchItem, long delayMillis) {
        this.target = searchItem;
        this.delayMillis = delayMillis;
    }

    @Override // app.dialog.ShowCallback
    public final void onShow(DialogHolder dialogHolder) {
        SearchItem searchItem = this.target;
        List<ShowCallback> list = dialogHolder.pending;
        // pending may be null, in which case removal is skipped and the item is still shown.
        if (list != null) {
            list.remove(this);
        }
        dialogHolder.showItem(searchItem, this.delayMillis);
    }
}
