// Stand-in for com.hjq.shape.builder.ShapeDrawableBuilder of hjq ShapeView (JitPack com.github.getActivity:ShapeView,
// not served here): a solid, optionally rounded background built for one view.
package com.hjq.shape.builder;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public final class ShapeDrawableBuilder {

    private final View mView;
    private int mSolidColor;
    private float mRadius;

    public ShapeDrawableBuilder(View view) {
        mView = view;
    }

    public int getSolidColor() {
        return mSolidColor;
    }

    public void setSolidColor(int color) {
        mSolidColor = color;
    }

    public ShapeDrawableBuilder setRadius(float radius) {
        mRadius = radius;
        return this;
    }

    public void intoBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(mSolidColor);
        drawable.setCornerRadius(mRadius);
        mView.setBackground(drawable);
    }
}
