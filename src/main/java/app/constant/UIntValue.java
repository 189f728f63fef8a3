/*
 * Holds one int that getValue wraps in UnsignedInt, while equality and hash use the raw signed
 * int, so the stored bits alone decide equality.
 */
package app.constant;

import app.unsigned.UnsignedInt;

public final class UIntValue extends ConstantValue {
    public final int value;

    public UIntValue(int value) {
        this.value = value;
    }

    @Override // app.constant.ConstantValue
    public Object getValue() {
        return new UnsignedInt(this.value);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof UIntValue) && this.value == ((UIntValue) obj).value;
    }

    public int hashCode() {
        return Integer.hashCode(this.value);
    }
}
