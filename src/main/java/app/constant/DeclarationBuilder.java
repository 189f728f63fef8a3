/*
 * Collects the parts of one declaration while it is being built: a name, a parent type reference,
 * flag bits and one mutable list for each kind of member. Functions, properties and type aliases
 * are also exposed through the container interface, so code written against that interface can
 * fill them without knowing this type. The constructor fills builtinTypes with one new ListBuilder
 * for each SourceRegistry entry, so the two have the same count and order.
 */
package app.constant;

import java.util.ArrayList;
import java.util.Iterator;

import app.builder.ListBuilder;
import app.source.SourceRegistry;
import kotlin.collections.o_2;

public final class DeclarationBuilder implements DeclarationContainer {
    public String name;
    public TypeRef parent;
    /**
     * Starts at zero, so no flag bit is set until a caller sets one.
     */
    public int flags = 0;
    public final ArrayList annotations = new ArrayList(0);
    public final ArrayList supertypes = new ArrayList(1);
    public final ArrayList functions = new ArrayList();
    public final ArrayList properties = new ArrayList();
    public final ArrayList typeAliases = new ArrayList(0);
    public final ArrayList nestedClasses = new ArrayList(1);
    public final ArrayList enumEntries = new ArrayList(0);
    public final ArrayList constructors = new ArrayList(0);
    public final ArrayList sealedSubclasses = new ArrayList(0);
    public final ArrayList contextReceivers = new ArrayList(0);
    public final ArrayList versionRequirements = new ArrayList(0);
    public final ArrayList extensionReceivers = new ArrayList(0);
    public final ArrayList typeParameters = new ArrayList(0);
    public final ArrayList builtinTypes;

    public DeclarationBuilder() {
        // One fresh builder for every registered entry.
        Iterable entries = (Iterable) SourceRegistry.getEntries();
        ArrayList arrayList = new ArrayList(o_2.h0(entries));
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            // The entry itself is unused; it only drives how many builders are made.
            it.next();
            arrayList.add(new ListBuilder());
        }
        this.builtinTypes = arrayList;
    }

    @Override // app.constant.DeclarationContainer
    public final ArrayList getFunctions() {
        // Returns the live list, so a caller's additions go straight into this builder.
        return this.functions;
    }

    @Override // app.constant.DeclarationContainer
    public final ArrayList getProperties() {
        return this.properties;
    }

    @Override // app.constant.DeclarationContainer
    public final ArrayList getTypeAliases() {
        return this.typeAliases;
    }
}
