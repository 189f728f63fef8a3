/*
 * Holds one int constant that getValue boxes, with equality and hash taken from the primitive.
 */
package app.constant;

public final class IntValue extends ConstantValue {
    public final int value;

    public IntValue(int value) {
        this.value = value;
    }

    @Override // app.constant.ConstantValue
    public Object getValue() {
        return Integer.valueOf(this.value);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An instance of another type never equals this one, even with the same number.
        return (obj instanceof IntValue) && this.value == ((IntValue) obj).value;
    }

    public int hashCode() {
        return Integer.hashCode(this.value);
    }
}
