/*
 * Holds one long constant that getValue boxes, with equality and hash taken from the primitive.
 */
package app.constant;

public final class LongValue extends ConstantValue {
    public final long value;

    public LongValue(long value) {
        this.value = value;
    }

    @Override // app.constant.ConstantValue
    public Object getValue() {
        return Long.valueOf(this.value);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An instance of another type never equals this one, even with the same number.
        return (obj instanceof LongValue) && this.value == ((LongValue) obj).value;
    }

    public int hashCode() {
        return Long.hashCode(this.value);
    }
}
