package app.dialog;

import android.widget.ImageView;
import android.widget.TextView;

import app.function.Function0;
import com.valtenix.smooth.R;

// Resolves the message or the icon view of the tips layout, chosen by index.
public final class TipsViewLookup implements Function0 {
    public final int index;
    public final SearchItem holder;

    public TipsViewLookup(SearchItem searchItem, int index) {
        this.index = index;
        this.holder = searchItem;
    }

    @Override // app.function.Function0
    public final Object invoke() {
        // Index 0 yields the message TextView. Any other index, negatives included, yields the
        // icon ImageView.
        switch (this.index) {
            case 0:
                return (TextView) this.holder.findView(R.id.tv_tips_message);
            default:
                // The cast throws if the found view is not an ImageView.
                return (ImageView) this.holder.findView(R.id.iv_tips_icon);
        }
    }
}
