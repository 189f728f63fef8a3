/*
 * Value pair of a source tab and its rows, with equality, hash and text form all built from those
 * two fields.
 */
package com.valtenix.smooth.ui.search;

import java.util.ArrayList;

public final class SearchTabPage {
    public final SearchSourceTab tab;

    public final ArrayList rows;

    public SearchTabPage(SearchSourceTab tab, ArrayList rows) {
        this.tab = tab;
        this.rows = rows;
    }

    @Override
    public final boolean equals(Object other) {
        // The same instance is equal at once. Otherwise the other object must be a SearchTabPage
        // with an equal tab and an equal rows list, compared element by element in order.
        if (this != other) {
            if (!(other instanceof SearchTabPage)) return false;
            SearchTabPage that = (SearchTabPage) other;
            if (!tab.equals(that.tab)) return false;
            return rows.equals(that.rows);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = tab.hashCode();
        // Example: a tab hash of 2 and a rows hash of 5 give 31*2+5 = 67.
        result = 31 * result + rows.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SearchTabPage(tab=");
        sb.append(tab);
        sb.append(", rows=");
        sb.append(rows);
        sb.append(")");
        return sb.toString();
    }
}
