/*
 * Holds one byte that getValue wraps in UnsignedByte, while equality and hash use the raw signed
 * byte, so the stored bits alone decide equality.
 */
package app.constant;

import app.unsigned.UnsignedByte;

public final class UByteValue extends ConstantValue {
    public final byte value;

    public UByteValue(byte value) {
        this.value = value;
    }

    @Override // app.constant.ConstantValue
    public Object getValue() {
        return new UnsignedByte(this.value);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof UByteValue) && this.value == ((UByteValue) obj).value;
    }

    public int hashCode() {
        return Byte.hashCode(this.value);
    }
}
