/*
 * Routes each animation frame to one of several widgets, chosen by the kind set at construction,
 * and casts target to the type that kind expects. Most kinds read the animator's current value as
 * a Float and push it into the target as sheet interpolation, text scale, alpha, switch position
 * or seek-bar progress. Kind 1 ignores the animator and copies the drawable's own progress, kind 7
 * scrolls a tab strip, and any kind above 7 just invalidates the target view.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.u_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textfield.m_2;
import com.kyleduo.switchbutton.SwitchButton;
import com.xw.repo.BubbleSeekBar;

import layer.AnimationLayer;

import seekbar.BubbleSeekBarListener;

import shape.SheetShapeDrawable;

/** Animator listener shared by several widgets; {@code kind} selects how {@code target} is updated. */
public final class AnimationUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;

    public final int kind;

    /**
     * The target's type must match kind, or onAnimationUpdate throws ClassCastException on the
     * first frame.
     */
    public AnimationUpdateHandler(Object obj,int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (this.kind) {
            case 0:
                // Kind 0 does nothing when the sheet has no shape drawable in h.
                float fraction = ((Float) animator.getAnimatedValue()).floatValue();
                BottomSheetBehavior behavior = (BottomSheetBehavior) this.target;
                SheetShapeDrawable shape = behavior.h;
                if (shape != null) {
                    shape.setInterpolation(fraction);
                    return;
                }
                return;
            case 1:
                u_2 drawable = (u_2) this.target;
                AnimationLayer layer = drawable.n;
                if (layer != null) {
                    layer.setProgress(drawable.b.a());
                    return;
                }
                return;
            case 2:
                // One value drives both axes, so 1.0 leaves the text at normal size and 0.5 halves
                // it uniformly.
                float scale = ((Float) animator.getAnimatedValue()).floatValue();
                TextView textView = (TextView) this.target;
                textView.setScaleX(scale);
                textView.setScaleY(scale);
                return;
            case 3:
                float alpha = ((Float) animator.getAnimatedValue()).floatValue();
                m_2 delegate = (m_2) this.target;
                delegate.c.setAlpha(alpha);
                return;
            case 4:
                ((TextInputLayout) this.target).C0.l((Float) animator.getAnimatedValue());
                return;
            case 5:
                float position = ((Float) animator.getAnimatedValue()).floatValue();
                SwitchButton.a((SwitchButton) this.target, position);
                return;
            case 6:
                float animVal = ((Float) animator.getAnimatedValue()).floatValue();
                BubbleSeekBar seekBar = (BubbleSeekBar) this.target;
                // Kind 6 stores the value in K and recomputes c, then calls i() when D is set or
                // the bubble view c0 is detached; otherwise it moves the attached bubble to g0
                // rounded to the nearest pixel (12.6 becomes 13) and shows float or integer
                // progress depending on w.
                seekBar.K = animVal;
                seekBar.c = seekBar.d();
                if (seekBar.D || seekBar.c0.getParent() == null) {
                    seekBar.i();
                } else {
                    seekBar.g0 = seekBar.c();
                    seekBar.h0.x = (int) (seekBar.g0 + 0.5f);
                    seekBar.b0.updateViewLayout(seekBar.c0, seekBar.h0);
                    seekBar.c0.a(seekBar.w ? String.valueOf(seekBar.getProgressFloat()) : String.valueOf(seekBar.getProgress()));
                }
                seekBar.invalidate();
                BubbleSeekBarListener config = seekBar.T;
                if (config != null) {
                    seekBar.getProgress();
                    seekBar.getProgressFloat();
                    config.getClass();
                    return;
                }
                return;
            case 7:
                // Kind 7 expects an Integer value and scrolls only horizontally, keeping y at 0.
                int intValue = ((Integer) animator.getAnimatedValue()).intValue();
                ((TabLayout) this.target).scrollTo(intValue, 0);
                return;
            default:
                ((View) this.target).invalidate();
                return;
        }
    }
}
