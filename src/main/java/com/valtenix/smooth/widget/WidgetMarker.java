/*
 * Method-free interface usable only as a marker type.
 */
package com.valtenix.smooth.widget;

public interface WidgetMarker{
}
