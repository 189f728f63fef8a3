/*
 * Maps indexes 0 to 3 to the container, title, cancel and line views, looking each one up again
 * through the holder on every call instead of caching it.
 */
package app.dialog;

import android.view.ViewGroup;
import android.widget.TextView;

import app.function.Function0;
import com.valtenix.smooth.R;

// Resolves one view of the dialog layout, chosen by index.
public final class TitleViewLookup implements Function0 {
    public final int index;
    public final ViewFinder holder;

    public TitleViewLookup(ViewFinder viewFinder, int index) {
        this.index = index;
        this.holder = viewFinder;
    }

    @Override // app.function.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return (ViewGroup) this.holder.findView(R.id.ll_ui_container);
            case 1:
                return (TextView) this.holder.findView(R.id.tv_ui_title);
            case 2:
                return (TextView) this.holder.findView(R.id.tv_ui_cancel);
            case 3:
                // Only this view is returned without a cast, so callers get no narrower type for
                // it.
                return this.holder.findView(R.id.v_ui_line);
            // Any index outside 0 to 3, including a negative one, resolves to the confirm view.
            default:
                return (TextView) this.holder.findView(R.id.tv_ui_confirm);
        }
    }
}
