// Stand-in for com.hjq.shape.view.ShapeButton of hjq ShapeView (JitPack com.github.getActivity:ShapeView, not served here).
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class ShapeButton extends Button {

    public ShapeButton(Context context) {
        this(context, null);
    }

    public ShapeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
