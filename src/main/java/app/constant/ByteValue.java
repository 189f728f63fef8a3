/*
 * Holds one byte constant that getValue boxes, with equality and hash taken from the primitive.
 */
package app.constant;

public final class ByteValue extends ConstantValue {
    public final byte value;

    public ByteValue(byte value) {
        this.value = value;
    }

    @Override // app.constant.ConstantValue
    public Object getValue() {
        return Byte.valueOf(this.value);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An instance of another type never equals this one, even with the same number.
        return (obj instanceof ByteValue) && this.value == ((ByteValue) obj).value;
    }

    public int hashCode() {
        return Byte.hashCode(this.value);
    }
}
