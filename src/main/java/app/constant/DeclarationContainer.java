/*
 * Exposes the function, property and type-alias lists of one declaration holder.
 */
package app.constant;

import java.util.ArrayList;

public interface DeclarationContainer {
    ArrayList getFunctions();

    ArrayList getProperties();

    ArrayList getTypeAliases();
}
