package com.valtenix.smooth;

/**
 * Marker interface; declares no members.
 */
public interface AdMarker {
}
