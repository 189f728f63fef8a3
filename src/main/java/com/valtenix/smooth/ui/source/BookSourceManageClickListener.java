/*
 * Handles the book source manager's buttons, picked by mode. Mode 0 opens the import dialog with
 * false and mode 1 with true. Mode 2 launches importLauncher with the application/json type. Any
 * other mode first shows a confirmation dialog built from the remote_refresh strings.
 */
package com.valtenix.smooth.ui.source;

import android.app.AlertDialog;
import android.view.View;

import app.core.BookSourceClickListener;

import com.valtenix.smooth.R;

public final class BookSourceManageClickListener implements View.OnClickListener {

    public final int mode;
    public final BookSourceManageActivity activity;

    public BookSourceManageClickListener(BookSourceManageActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        BookSourceManageActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.showImportDialog(false);
                return;

            case 1:
                activity.showImportDialog(true);
                return;

            case 2:
                // The null second argument means no launch options are passed.
                activity.importLauncher.launch("application/json", null);
                return;

            default:

                // Cancel has no listener, so it only dismisses the dialog; only the positive
                // button runs BookSourceClickListener with mode 2.
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.remote_refresh)
                        .setMessage(R.string.remote_refresh_warning)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(
                                R.string.sure,
                                new BookSourceClickListener(activity, 2)
                        )
                        .show();
                return;
        }
    }
}
