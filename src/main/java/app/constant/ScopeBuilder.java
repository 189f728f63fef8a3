/*
 * Groups flag bits with initially empty lists of scopes and declarations.
 */
package app.constant;

import java.util.ArrayList;

public final class ScopeBuilder {
    public int flags;
    public final ArrayList scopes = new ArrayList(0);
    public final ArrayList declarations = new ArrayList(0);
}
