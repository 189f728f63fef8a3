/*
 * Extends RippleStyle so that both ripple getters first try the theme's
 * selectableItemBackgroundBorderless drawable, and fall back to the parent's style-based selector
 * only when the theme does not define it. The style number is passed through unchanged, so every
 * other appearance getter behaves as in RippleStyle.
 */
package ripple;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/** Ripple style that prefers the theme's borderless selectable background. */
public final class BorderlessRippleStyle extends RippleStyle {
    public BorderlessRippleStyle(int style) {
        super(style);
    }

    /** Returns the theme's borderless selectable background, or null if the theme has none. */
    public static Drawable resolveBorderlessBackground(Context context) {
        TypedValue borderless = new TypedValue();
        Resources.Theme t = context.getTheme();

        // Passing true resolves references, so resourceId names the final drawable resource rather
        // than an intermediate attribute.
        if (t.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, borderless, true)) {
            int borderlessRes = borderless.resourceId;
            return context.getResources().getDrawable(borderlessRes, context.getTheme());
        } else {
            return null;
        }
    }

    @Override
    public Drawable getRippleDrawable(Context context) {
        Drawable borderless = resolveBorderlessBackground(context);
        // The theme lookup runs again on each call; nothing is cached between calls.
        return borderless != null ? borderless : super.getRippleDrawable(context);
    }

    @Override
    public Drawable getBorderlessRippleDrawable(Context context) {
        Drawable borderless = resolveBorderlessBackground(context);
        return borderless != null ? borderless : super.getBorderlessRippleDrawable(context);
    }
}
