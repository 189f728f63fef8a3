/*
 * Looks up the start or end edit field through the holder each time invoke runs, so no view is
 * kept by this object.
 */
package app.dialog;

import android.widget.TextView;

import app.function.Function0;
import com.valtenix.smooth.R;

// Resolves one of the two edit fields, chosen by index.
public final class EditViewLookup implements Function0 {
    public final int index;
    public final EditViewFinder holder;

    public EditViewLookup(EditViewFinder editViewFinder, int index) {
        this.index = index;
        this.holder = editViewFinder;
    }

    @Override // app.function.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return (TextView) this.holder.findView(R.id.edit_start);
            // Any index other than 0, including a negative one, resolves to the end field.
            default:
                return (TextView) this.holder.findView(R.id.edit_end);
        }
    }
}
