/*
 * Mutable holder for float rectangle edges plus an alpha value.
 */
package com.valtenix.smooth.widget;

public final class PointBounds{
    public float left;

    public float top;

    public float right;

    public float bottom;

    public float alpha;

    public PointBounds(){
    }
}
