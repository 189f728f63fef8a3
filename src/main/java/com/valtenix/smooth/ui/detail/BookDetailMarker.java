package com.valtenix.smooth.ui.detail;

/**
 * Empty interface with no members, so there is nothing to implement.
 */
public interface BookDetailMarker {
}
