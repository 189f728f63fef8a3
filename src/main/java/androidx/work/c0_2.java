/*
 * Result holding an int state, whose text is IN_PROGRESS when the state is 0 and SUCCESS for any
 * other value.
 */
package androidx.work;

import app.state.ResultBase;

public final class c0_2 extends ResultBase {
    public final int b;

    public c0_2(int state) {
        super(3);
        this.b = state;
    }

    @Override
    public final String toString() {
        switch (this.b) {
            case 0:
                return "IN_PROGRESS";
            default:
                return "SUCCESS";
        }
    }
}
