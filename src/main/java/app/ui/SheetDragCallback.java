/*
 * Drives a bottom sheet's drag gesture. It decides when a drag may start, keeps the dragged view
 * inside the sheet's vertical bounds, reports each new top, and on release picks a target state
 * for the sheet to settle into. Thresholds and flags are read from the sheet on every callback.
 */
package app.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import drag.ViewDragCallback;

import java.lang.ref.Reference;

public final class SheetDragCallback extends ViewDragCallback {
    public final BottomSheetBehavior sheet;

    public SheetDragCallback(BottomSheetBehavior sheet) {
        this.sheet = sheet;
    }

    @Override // drag.ViewDragCallback
    public final void onDragStateChanged(int state) {
        if (state == 1) {
            BottomSheetBehavior bottomSheetBehavior = this.sheet;
            if (bottomSheetBehavior.I) {
                bottomSheetBehavior.B(1);
            }
        }
    }

    @Override // drag.ViewDragCallback
    public final void onPositionChanged(View view, int left, int top) {
        this.sheet.u(top);
    }

    @Override // drag.ViewDragCallback
    public final void onReleased(View view, float xVelocity, float yVelocity) {
        int offset;
        BottomSheetBehavior bottomSheetBehavior = this.sheet;
        // State 6 is the fallback; the branches below may replace it with 3, 4 or 5 before D()
        // settles the view.
        int state = 6;
        // On an upward fling the result is 3 when b is set or the top has reached C, otherwise 6.
        if (yVelocity < 0.0f) {
            if (bottomSheetBehavior.b) {
                state = 3;
            }
            else {
                int top = view.getTop();
                long currentTimeMillis = System.currentTimeMillis();
                state = 3;
                if (top > bottomSheetBehavior.C) {
                    state = 6;
                }
            }
        }
        else if (bottomSheetBehavior.G && bottomSheetBehavior.C(view, yVelocity)) {
            if (Math.abs(xVelocity) < Math.abs(yVelocity) && yVelocity > 500.0f) {
                state = 5;
            } else {
                int top = view.getTop();
                int bottom = bottomSheetBehavior.Q;
                if (top > (bottom + bottomSheetBehavior.x()) / 2) {
                    state = 5;
                } else if (bottomSheetBehavior.b || Math.abs(view.getTop() - bottomSheetBehavior.x()) < Math.abs(view.getTop() - bottomSheetBehavior.C)) {
                    state = 3;
                }
            }
        }
        else {
            // On a mostly vertical downward fling the result is 4 with b set. Without b it is 4
            // when the top is at least as near E as C, otherwise 6.
            if (yVelocity != 0.0f && !(Math.abs(xVelocity) > Math.abs(yVelocity))) {
                if (bottomSheetBehavior.b) {
                    state = 4;
                }
                else {
                    int top = view.getTop();
                    if (Math.abs(top - bottomSheetBehavior.C) >= Math.abs(top - bottomSheetBehavior.E)) {
                        state = 4;
                    } else {
                        state = 6;
                    }
                }
            } else {
                // With no velocity or a mostly horizontal one, the nearest resting top wins: with
                // b set, B is compared against E and ties go to 4. Without b, a top above C is
                // measured against E by its raw value.
                int top = view.getTop();
                if (bottomSheetBehavior.b) {
                    if (Math.abs(top - bottomSheetBehavior.B) < Math.abs(top - bottomSheetBehavior.E)) {
                        state = 3;
                    } else {
                        state = 4;
                    }
                }
                else {
                    offset = bottomSheetBehavior.C;
                    if (top < offset) {
                        if (top < Math.abs(top - bottomSheetBehavior.E)) {
                            state = 3;
                        }
                    } else if (Math.abs(top - offset) >= Math.abs(top - bottomSheetBehavior.E)) {
                        state = 4;
                    }
                }
            }
        }
        bottomSheetBehavior.D(view, state, true);
    }

    @Override // drag.ViewDragCallback
    public final int clampHorizontal(int left, View child) {
        return child.getLeft();
    }

    @Override // drag.ViewDragCallback
    public final int clampVertical(int top, View child) {
        BottomSheetBehavior bottomSheetBehavior = this.sheet;
        int x = bottomSheetBehavior.x();
        int max = bottomSheetBehavior.G ? bottomSheetBehavior.Q : bottomSheetBehavior.E;
        return util.Numbers.clamp(top, x, max);
    }

    @Override // drag.ViewDragCallback
    public final int getVerticalDragRange() {
        BottomSheetBehavior bottomSheetBehavior = this.sheet;
        if (bottomSheetBehavior.G) {
            return bottomSheetBehavior.Q;
        }
        return bottomSheetBehavior.E;
    }

    @Override // drag.ViewDragCallback
    public final boolean tryCapture(int pointerId, View child) {
        View scrollingChild;
        BottomSheetBehavior bottomSheetBehavior = this.sheet;
        int state = bottomSheetBehavior.J;
        // No capture in state 1 or with X set, nor in state 3 when pointer V is on a child that
        // can still scroll up, so that child keeps the gesture.
        if (state == 1 || bottomSheetBehavior.X) {
            return false;
        }
        if (state == 3 && bottomSheetBehavior.V == pointerId) {
            Reference scrollingChildRef = bottomSheetBehavior.S;
            if (scrollingChildRef != null) {
                scrollingChild = (View) scrollingChildRef.get();
            } else {
                scrollingChild = null;
            }
            if (scrollingChild != null && scrollingChild.canScrollVertically(-1)) {
                return false;
            }
        }
        long currentTimeMillis = System.currentTimeMillis();
        Reference viewRef = bottomSheetBehavior.R;
        // Only the view held in R is captured; a cleared reference refuses capture.
        if (viewRef != null && viewRef.get() == child) {
            return true;
        }
        return false;
    }
}
