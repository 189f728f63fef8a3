/*
 * Holds one boolean constant that getValue boxes, with equality and hash taken from the primitive.
 */
package app.constant;

public final class BooleanValue extends ConstantValue {
    public final boolean value;

    public BooleanValue(boolean value) {
        this.value = value;
    }

    @Override // app.constant.ConstantValue
    public Object getValue() {
        return Boolean.valueOf(this.value);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An instance of another type never equals this one, even when the boxed values match.
        return (obj instanceof BooleanValue) && this.value == ((BooleanValue) obj).value;
    }

    public int hashCode() {
        return Boolean.hashCode(this.value);
    }
}
