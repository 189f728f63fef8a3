// Stand-in for com.hjq.shape.view.ShapeImageView of hjq ShapeView (JitPack com.github.getActivity:ShapeView, not served here).
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ShapeImageView extends ImageView {

    public ShapeImageView(Context context) {
        this(context, null);
    }

    public ShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
