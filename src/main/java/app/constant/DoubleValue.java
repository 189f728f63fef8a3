/*
 * Holds one double constant that getValue boxes.
 */
package app.constant;

public final class DoubleValue extends ConstantValue {
    public final double value;

    public DoubleValue(double value) {
        this.value = value;
    }

    @Override // app.constant.ConstantValue
    public Object getValue() {
        return Double.valueOf(this.value);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            // Double.compare makes NaN equal to NaN and 0.0 differ from -0.0, which matches
            // Double.hashCode, so equal values always hash alike.
            return (obj instanceof DoubleValue) && Double.compare(this.value, ((DoubleValue) obj).value) == 0;
        }
        return true;
    }

    public int hashCode() {
        return Double.hashCode(this.value);
    }
}
