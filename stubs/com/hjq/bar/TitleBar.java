// Stand-in for com.hjq.bar.TitleBar of hjq TitleBar (JitPack com.github.getActivity:TitleBar, not served here):
// a bar with a left (back) view, a centred title and a right view, each reporting clicks.
package com.hjq.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Only the title attribute is read from XML, unlike hjq TitleBar, which also reads others such as
 * leftTitle, rightTitle and leftIcon.
 */
public class TitleBar extends FrameLayout {

    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;
    private OnTitleBarListener mListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        mLeftView = newView(context, Gravity.START | Gravity.CENTER_VERTICAL, padding);
        // The back arrow is a text character here, where hjq TitleBar shows a drawable icon.
        mLeftView.setText("\u2190");
        mTitleView = newView(context, Gravity.CENTER, padding);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mRightView = newView(context, Gravity.END | Gravity.CENTER_VERTICAL, padding);
        if (attrs != null) {
            int title = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "title", 0);
            setTitle(title != 0 ? context.getText(title) : attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "title"));
        }
        mLeftView.setOnClickListener(v -> { if (mListener != null) mListener.onLeftClick(this); });
        mTitleView.setOnClickListener(v -> { if (mListener != null) mListener.onTitleClick(this); });
        mRightView.setOnClickListener(v -> { if (mListener != null) mListener.onRightClick(this); });
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics()));
    }

    private TextView newView(Context context, int gravity, int padding) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, 0, padding, 0);
        view.setSingleLine(true);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
        return this;
    }

    public TitleBar setTitle(int id) {
        return setTitle(getResources().getString(id));
    }

    public TitleBar setTitle(CharSequence title) {
        mTitleView.setText(title);
        return this;
    }

    public CharSequence getTitle() {
        return mTitleView.getText();
    }

    public TextView getLeftView() {
        return mLeftView;
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public TextView getRightView() {
        return mRightView;
    }
}
