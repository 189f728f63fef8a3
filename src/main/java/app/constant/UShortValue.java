/*
 * Holds one short that getValue wraps in UnsignedShort, while equality and hash use the raw signed
 * short, so the stored bits alone decide equality.
 */
package app.constant;

import app.unsigned.UnsignedShort;

public final class UShortValue extends ConstantValue {
    public final short value;

    public UShortValue(short value) {
        this.value = value;
    }

    @Override // app.constant.ConstantValue
    public Object getValue() {
        return new UnsignedShort(this.value);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof UShortValue) && this.value == ((UShortValue) obj).value;
    }

    public int hashCode() {
        return Short.hashCode(this.value);
    }
}
