/*
 * Failure result that keeps the causing throwable and shows only its message in its text.
 */
package androidx.work;

import app.state.ResultBase;

public final class b0_2 extends ResultBase {
    public final Throwable b;

    public b0_2(Throwable th) {
        super(3);
        this.b = th;
    }

    @Override
    public final String toString() {
        return "FAILURE (" + this.b.getMessage() + ")";
    }
}
