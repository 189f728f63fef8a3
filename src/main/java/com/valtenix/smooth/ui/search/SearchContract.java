/*
 * Empty interface with no members to implement.
 */
package com.valtenix.smooth.ui.search;

public interface SearchContract {
}
