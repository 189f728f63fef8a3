/*
 * Wraps a list of elements as one value whose equality, hash and text form all come from that
 * list, so two instances with equal element lists are equal.
 */
package app.constant;

import java.util.ArrayList;

public final class ArrayValue extends CallableImpl {
    public final ArrayList elements;

    public ArrayValue(ArrayList arrayList) {
        // The list is stored as given, so later changes to it change this value's equality and
        // hash.
        this.elements = arrayList;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ArrayValue) && this.elements.equals(((ArrayValue) obj).elements);
        }
        return true;
    }

    public final int hashCode() {
        return this.elements.hashCode();
    }

    public final String toString() {
        return "ArrayValue(" + this.elements + ')';
    }
}
