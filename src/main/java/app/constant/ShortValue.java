/*
 * Holds one short constant that getValue boxes, with equality and hash taken from the primitive.
 */
package app.constant;

public final class ShortValue extends ConstantValue {
    public final short value;

    public ShortValue(short value) {
        this.value = value;
    }

    @Override // app.constant.ConstantValue
    public Object getValue() {
        return Short.valueOf(this.value);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An instance of another type never equals this one, even with the same number.
        return (obj instanceof ShortValue) && this.value == ((ShortValue) obj).value;
    }

    public int hashCode() {
        return Short.hashCode(this.value);
    }
}
