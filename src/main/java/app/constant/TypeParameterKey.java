/*
 * Identifies a type parameter by its integer id alone, so equality and hash depend only on that
 * id, and the text form is built from it.
 */
package app.constant;

import app.base.ConstantBase;
import app.text.DataClassHelper;

public final class TypeParameterKey extends ConstantBase {
    public final int id;

    public TypeParameterKey(int id) {
        this.id = id;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof TypeParameterKey) && this.id == ((TypeParameterKey) obj).id;
        }
        return true;
    }

    public final int hashCode() {
        return Integer.hashCode(this.id);
    }

    public final String toString() {
        return DataClassHelper.appendField(new StringBuilder("TypeParameter(id="), this.id, ')');
    }
}
