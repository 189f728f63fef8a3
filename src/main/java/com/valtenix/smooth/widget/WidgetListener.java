/*
 * Has no members; implementing it adds no behaviour beyond the type.
 */
package com.valtenix.smooth.widget;

public interface WidgetListener{
}
