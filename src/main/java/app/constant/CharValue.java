/*
 * Holds one char constant that getValue boxes, with equality and hash taken from the primitive.
 */
package app.constant;

public final class CharValue extends ConstantValue {
    public final char value;

    public CharValue(char value) {
        this.value = value;
    }

    @Override // app.constant.ConstantValue
    public Object getValue() {
        return Character.valueOf(this.value);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An instance of another type never equals this one, even with the same code unit.
        return (obj instanceof CharValue) && this.value == ((CharValue) obj).value;
    }

    public int hashCode() {
        return Character.hashCode(this.value);
    }
}
