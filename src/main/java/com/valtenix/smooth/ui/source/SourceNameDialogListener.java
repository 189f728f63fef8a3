/*
 * Dialog button handler that reads a source name from the text field and opens the source editor
 * with a create request that carries that name and the remote flag.
 */
package com.valtenix.smooth.ui.source;

import android.content.DialogInterface;
import android.widget.EditText;

import kotlin.text.StringsKt;

public final class SourceNameDialogListener implements DialogInterface.OnClickListener {

    public final EditText input;
    public final BookSourceManageActivity activity;
    public final boolean isRemote;

    public SourceNameDialogListener(EditText input, BookSourceManageActivity activity, boolean isRemote) {
        this.input = input;
        this.activity = activity;
        this.isRemote = isRemote;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        // The name is the raw input trimmed.
        String name = StringsKt.trim((CharSequence) input.getText().toString()).toString();

        // Example: "  My list " becomes "My list". Blank or whitespace-only input gives an empty
        // name and opens nothing. The which argument is ignored, so the button pressed does not
        // matter.
        if (name.length() > 0) {
            activity.showSourceEditor(new BookSourceCreateRequest(isRemote, name));
        }
    }
}
