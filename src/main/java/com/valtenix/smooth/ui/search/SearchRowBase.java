/*
 * Base for search rows, where each subclass supplies its own title string.
 */
package com.valtenix.smooth.ui.search;

public abstract class SearchRowBase {
    public abstract String getTitle();
}
