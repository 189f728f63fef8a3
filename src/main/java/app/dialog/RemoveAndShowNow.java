/*
 * Runs as a one-shot show callback: it removes itself from the holder's pending list when that
 * list is non-null, then shows its list item with no delay.
 */
package app.dialog;

import java.util.List;

public final class RemoveAndShowNow implements ShowCallback {
    public final ListItem target;

    public RemoveAndShowNow(ListItem listItem) {
        this.target = listItem;
    }

    @Override // app.dialog.ShowCallback
    public final void onShow(DialogHolder dialogHolder) {
        ListItem listItem = this.target;
        List<ShowCallback> list = dialogHolder.pending;
        if (list != null) {
            list.remove(this);
        }
        dialogHolder.showItem(listItem, 0L);
    }
}
