/*
 * Pairs a mutable count with an initially empty list of items.
 */
package app.constant;

import java.util.ArrayList;

public final class Bucket {
    public int count;
    public final ArrayList items;

    public Bucket(int count) {
        this.count = count;
        this.items = new ArrayList(0);
    }
}
