/*
 * Forwards to ViewBindings.intArraySet, so callers share one source of int-array sets.
 */
package app.emoji;

import app.db.adapter.ViewBindings;

import java.util.Set;

public abstract
class EmptyIntArraySets
{

    public static
    Set< int[] > emptyIntArraySet()
    {
        return ViewBindings.intArraySet();
    }
}
