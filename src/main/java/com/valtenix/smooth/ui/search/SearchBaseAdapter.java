/*
 * Empty abstract base type with no members, so subclasses inherit nothing from it.
 */
package com.valtenix.smooth.ui.search;

public abstract class SearchBaseAdapter {
}
