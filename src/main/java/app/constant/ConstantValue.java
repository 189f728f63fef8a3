package app.constant;

import com.google.android.gms.internal.play_billing.d3_2;

public abstract class ConstantValue extends CallableImpl {
    public abstract Object getValue();

    /**
     * Final, so no subclass can change the printed form.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append('(');
        // String values are shown quoted, all others through their boxed value.
        return d3_2.h(sb, this instanceof SourceFetchCoroutine ? "\"" + ((SourceFetchCoroutine) this).value + "\"" : getValue().toString(), ')');
    }
}
