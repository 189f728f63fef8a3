/*
 * Lets a caller add entries to a HashMap handed to it.
 */
package app.dialog;

import java.util.HashMap;

public interface MapFiller {
    void fill(HashMap map);
}
