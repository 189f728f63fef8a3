/*
 * Declares no methods, so it can only serve as a type tag.
 */
package com.valtenix.smooth.widget;

public interface WidgetCallback{
}
