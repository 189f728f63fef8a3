/*
 * Declares an empty interface that has no members to implement.
 */
package com.valtenix.smooth.ui.book;

public interface BookshelfMarker {
}
