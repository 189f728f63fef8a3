/*
 * Holds an object only through a soft reference and adds no methods of its own.
 */
package app.dialog;

import java.lang.ref.SoftReference;

public final class SoftListenerHolder extends SoftReference implements SoftListener {
    public SoftListenerHolder(Object obj) {
        super(obj);
    }
}
