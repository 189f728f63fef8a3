/*
 * Contains no methods, so implementers only gain this type.
 */
package com.valtenix.smooth.widget;

public interface WidgetObserver {
}
