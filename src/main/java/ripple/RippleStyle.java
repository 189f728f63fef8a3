/*
 * Maps an integer style to the colors and drawables a widget draws with: style 0 and style 1 each
 * get their own fixed set, and any other value falls to a default branch. Every getter switches on
 * the style field and creates new objects on each call, so callers never share instances. The two
 * ripple getters assemble a SelectorDrawable with pressed, focused and resting states. They are
 * the only getters that are not final, which lets BorderlessRippleStyle replace them.
 */
package ripple;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import theme.StyleProvider;
import widget.SelectorDrawable;

public class RippleStyle extends StyleProvider {
    /**
     * Chosen once at construction; every value other than 0 and 1 takes the default branch of each
     * switch.
     */
    public final int style;

    public RippleStyle(int style) {
        this.style = style;
    }

    /**
     * Returns a single-color ColorStateList, so the tint is the same in every view state.
     */
    @Override
    public final ColorStateList getPrimaryTint() {
        switch (this.style) {
            case 0:
                return ColorStateList.valueOf(-14540254);
            case 1:
                return ColorStateList.valueOf(-285212673);
            default:
                return ColorStateList.valueOf(-1);
        }
    }

    /**
     * For style 1 and for the default branch this value equals getTextTint's, while for style 0
     * the two differ.
     */
    @Override
    public final ColorStateList getSecondaryTint() {
        switch (this.style) {
            case 0:
                return ColorStateList.valueOf(-5987164);
            case 1:
                return ColorStateList.valueOf(-855638017);
            default:
                return ColorStateList.valueOf(-1);
        }
    }

    /**
     * Loads a drawable resource with the context's theme applied; style 1 and any unknown style
     * load the same resource id.
     */
    @Override
    public final Drawable getIconDrawable(Context context) {
        switch (this.style) {
            case 0:
                return context.getResources().getDrawable(2131230813, context.getTheme());
            case 1:
                return context.getResources().getDrawable(2131230814, context.getTheme());
            default:
                return context.getResources().getDrawable(2131230814, context.getTheme());
        }
    }

    /**
     * The default branch returns a ColorDrawable of 0, the same value the ripple selectors use for
     * their resting state.
     */
    @Override
    public final ColorDrawable getFillDrawable() {
        switch (this.style) {
            case 0:
                return new ColorDrawable(-1250068);
            case 1:
                return new ColorDrawable(-1);
            default:
                return new ColorDrawable(0);
        }
    }

    /**
     * Style 0 strokes with the value that style 1 uses as its fill (-1).
     */
    @Override
    public final ColorDrawable getStrokeDrawable() {
        switch (this.style) {
            case 0:
                return new ColorDrawable(-1);
            case 1:
                return new ColorDrawable(-16777216);
            default:
                return new ColorDrawable(0);
        }
    }

    @Override
    public final ColorStateList getTextTint() {
        switch (this.style) {
            case 0:
                return ColorStateList.valueOf(-10066330);
            case 1:
                return ColorStateList.valueOf(-855638017);
            default:
                return ColorStateList.valueOf(-1);
        }
    }

    /**
     * Builds a fresh SelectorDrawable on each call, so no two callers share one selector instance.
     */
    @Override
    public Drawable getRippleDrawable(Context context) {
        switch (this.style) {
            case 0:
                ColorDrawable classicTransparent = new ColorDrawable(0);
                // Focused and pressed use the same color, so focus and press look alike; the same
                // holds in every branch.
                ColorDrawable classicFocusedRipple = new ColorDrawable(0x0C000000);
                ColorDrawable classicPressedRipple = new ColorDrawable(0x0C000000);
                // StateListDrawable picks the first state set that matches, so pressed is added
                // before focused to win when a view is both, and the empty set goes last because
                // it matches any state and would hide the others.
                StateListDrawable classicRippleDrawable = new SelectorDrawable();
                classicRippleDrawable.addState(
                        new int[]{android.R.attr.state_pressed}, classicPressedRipple);
                classicRippleDrawable.addState(
                        new int[]{android.R.attr.state_focused}, classicFocusedRipple);
                classicRippleDrawable.addState(new int[]{}, classicTransparent);
                return classicRippleDrawable;
            case 1:
                ColorDrawable darkTransparent = new ColorDrawable(0);
                ColorDrawable darkFocusedRipple = new ColorDrawable(0x66FFFFFF);
                ColorDrawable darkPressedRipple = new ColorDrawable(0x66FFFFFF);
                StateListDrawable darkRippleDrawable = new SelectorDrawable();
                darkRippleDrawable.addState(
                        new int[]{android.R.attr.state_pressed}, darkPressedRipple);
                darkRippleDrawable.addState(
                        new int[]{android.R.attr.state_focused}, darkFocusedRipple);
                darkRippleDrawable.addState(new int[]{}, darkTransparent);
                return darkRippleDrawable;
            // Any style besides 0 and 1, negative values included, builds this selector.
            default:
                ColorDrawable transparent = new ColorDrawable(0);
                ColorDrawable focusedRipple = new ColorDrawable(0x22000000);
                ColorDrawable pressedRipple = new ColorDrawable(0x22000000);
                StateListDrawable rippleDrawable = new SelectorDrawable();
                rippleDrawable.addState(
                        new int[]{android.R.attr.state_pressed}, pressedRipple);
                rippleDrawable.addState(
                        new int[]{android.R.attr.state_focused}, focusedRipple);
                rippleDrawable.addState(new int[]{}, transparent);
                return rippleDrawable;
        }
    }

    /**
     * Builds exactly the selector getRippleDrawable builds for each style, state order included;
     * BorderlessRippleStyle overrides both and uses this only as its fallback.
     */
    @Override
    public Drawable getBorderlessRippleDrawable(Context context) {
        switch (this.style) {
            case 0:
                ColorDrawable classicTransparent = new ColorDrawable(0);
                ColorDrawable classicFocusedRipple = new ColorDrawable(0x0C000000);
                ColorDrawable classicPressedRipple = new ColorDrawable(0x0C000000);
                // State order matters here as in getRippleDrawable: pressed, then focused, then
                // the catch-all empty set.
                StateListDrawable classicRippleDrawable = new SelectorDrawable();
                classicRippleDrawable.addState(
                        new int[]{android.R.attr.state_pressed}, classicPressedRipple);
                classicRippleDrawable.addState(
                        new int[]{android.R.attr.state_focused}, classicFocusedRipple);
                classicRippleDrawable.addState(new int[]{}, classicTransparent);
                return classicRippleDrawable;
            case 1:
                ColorDrawable darkTransparent = new ColorDrawable(0);
                ColorDrawable darkFocusedRipple = new ColorDrawable(0x66FFFFFF);
                ColorDrawable darkPressedRipple = new ColorDrawable(0x66FFFFFF);
                StateListDrawable darkRippleDrawable = new SelectorDrawable();
                darkRippleDrawable.addState(
                        new int[]{android.R.attr.state_pressed}, darkPressedRipple);
                darkRippleDrawable.addState(
                        new int[]{android.R.attr.state_focused}, darkFocusedRipple);
                darkRippleDrawable.addState(new int[]{}, darkTransparent);
                return darkRippleDrawable;
            default:
                ColorDrawable transparent = new ColorDrawable(0);
                ColorDrawable focusedRipple = new ColorDrawable(0x22000000);
                ColorDrawable pressedRipple = new ColorDrawable(0x22000000);
                StateListDrawable rippleDrawable = new SelectorDrawable();
                rippleDrawable.addState(
                        new int[]{android.R.attr.state_pressed}, pressedRipple);
                rippleDrawable.addState(
                        new int[]{android.R.attr.state_focused}, focusedRipple);
                rippleDrawable.addState(new int[]{}, transparent);
                return rippleDrawable;
        }
    }
}
