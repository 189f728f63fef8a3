// Stand-in for com.hjq.shape.builder.TextColorBuilder of hjq ShapeView (JitPack com.github.getActivity:ShapeView,
// not served here).
package com.hjq.shape.builder;

import android.widget.TextView;

/**
 * Keeps one plain colour, unlike hjq ShapeView, which also supports state and gradient text
 * colours.
 */
public final class TextColorBuilder {

    private final TextView mView;
    private int mTextColor;

    public TextColorBuilder(TextView view) {
        mView = view;
        mTextColor = view.getCurrentTextColor();
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public void into() {
        mView.setTextColor(mTextColor);
    }
}
