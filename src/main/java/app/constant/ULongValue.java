/*
 * Holds one long that getValue wraps in UnsignedLong, while equality and hash use the raw signed
 * long, so the stored bits alone decide equality.
 */
package app.constant;

import app.unsigned.UnsignedLong;

public final class ULongValue extends ConstantValue {
    public final long value;

    public ULongValue(long value) {
        this.value = value;
    }

    @Override // app.constant.ConstantValue
    public Object getValue() {
        return new UnsignedLong(this.value);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ULongValue) && this.value == ((ULongValue) obj).value;
    }

    public int hashCode() {
        return Long.hashCode(this.value);
    }
}
