/*
 * Holds one float constant that getValue boxes.
 */
package app.constant;

public final class FloatValue extends ConstantValue {
    public final float value;

    public FloatValue(float value) {
        this.value = value;
    }

    @Override // app.constant.ConstantValue
    public Object getValue() {
        return Float.valueOf(this.value);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            // Float.compare makes NaN equal to NaN and 0.0f differ from -0.0f, which matches
            // Float.hashCode, so equal values always hash alike.
            return (obj instanceof FloatValue) && Float.compare(this.value, ((FloatValue) obj).value) == 0;
        }
        return true;
    }

    public int hashCode() {
        return Float.hashCode(this.value);
    }
}
