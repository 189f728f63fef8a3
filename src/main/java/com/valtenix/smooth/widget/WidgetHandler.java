/*
 * Empty interface with no methods; it only names a type.
 */
package com.valtenix.smooth.widget;

public interface WidgetHandler{
}
