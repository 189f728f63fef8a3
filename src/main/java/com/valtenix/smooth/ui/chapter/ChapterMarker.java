/*
 * Declares an empty interface that has no members to implement.
 */
package com.valtenix.smooth.ui.chapter;

public interface ChapterMarker {
}
