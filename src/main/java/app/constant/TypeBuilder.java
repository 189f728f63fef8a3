/*
 * Gathers the flag bits, functions, properties and type parameters of one type under construction.
 * Its parameters list gets one new ListBuilderAlt for each SourceRegistry entry, in the registry's
 * iteration order.
 */
package app.constant;

import java.util.ArrayList;
import java.util.Iterator;

import app.builder.ListBuilderAlt;
import app.source.SourceRegistry;
import kotlin.collections.o_2;

public final class TypeBuilder {
    public int flags;
    public final ArrayList functions;
    public final ArrayList parameters;
    public final ArrayList properties;
    public final ArrayList typeParameters;

    public TypeBuilder(int flags) {
        this.flags = flags;
        this.typeParameters = new ArrayList();
        this.functions = new ArrayList(0);
        this.properties = new ArrayList(0);
        // One fresh builder for every registered entry.
        Iterable entries = (Iterable) SourceRegistry.getEntries();
        ArrayList arrayList = new ArrayList(o_2.h0(entries));
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            // The entry value is unused; only the number of entries matters.
            it.next();
            arrayList.add(new ListBuilderAlt());
        }
        this.parameters = arrayList;
    }
}
