// Stand-in for com.xw.repo.BubbleSeekBar (com.xw.repo:bubbleseekbar, not served here): a seek bar over min..max
// split into sections, with optional section labels; a drag moves the thumb, a release snaps it to a section.
package com.xw.repo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

public class BubbleSeekBar extends View {

    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    public interface CustomSectionTextArray {
        SparseArray<String> onCustomize(int sectionCount, SparseArray<String> array);
    }

    private static final String NS = "http://schemas.android.com/apk/res-auto";
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mMin;
    private float mMax;
    private int mSectionCount;
    private float mProgress;
    private SparseArray<String> mSectionTexts = new SparseArray<>();
    private OnProgressChangedListener mListener;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    /**
     * Of the bsb_ attributes, this stub reads only min, max, section count and progress; the
     * library also reads colours, sizes, section-text options and the rest, which are ignored
     * here.
     */
    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMin = attrs == null ? 0 : attrs.getAttributeFloatValue(NS, "bsb_min", 0);
        mMax = attrs == null ? 100 : attrs.getAttributeFloatValue(NS, "bsb_max", 100);
        mSectionCount = attrs == null ? 10 : attrs.getAttributeIntValue(NS, "bsb_section_count", 10);
        mProgress = attrs == null ? mMin : attrs.getAttributeFloatValue(NS, "bsb_progress", mMin);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * The library's config builder has setters for most settings (min, progress, colours and more)
     * and applies them all in build(); this stub keeps only max and section count.
     */
    public final class BubbleConfigBuilder {
        private float max = mMax;
        private int sectionCount = mSectionCount;

        public BubbleConfigBuilder max(float max) {
            this.max = max;
            return this;
        }

        public BubbleConfigBuilder sectionCount(int sectionCount) {
            this.sectionCount = sectionCount;
            return this;
        }

        public void build() {
            mMax = max;
            mSectionCount = Math.max(1, sectionCount);
            setProgress(mProgress);
        }
    }

    public BubbleConfigBuilder getConfigBuilder() {
        return new BubbleConfigBuilder();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        mListener = listener;
    }

    public void setCustomSectionTextArray(CustomSectionTextArray customSectionTextArray) {
        mSectionTexts = customSectionTextArray.onCustomize(mSectionCount, new SparseArray<>());
        invalidate();
    }

    public void setProgress(float progress) {
        mProgress = Math.max(mMin, Math.min(mMax, progress));
        invalidate();
        if (mListener != null) {
            mListener.onProgressChanged(this, getProgress(), getProgressFloat(), false);
            mListener.getProgressOnFinally(this, getProgress(), getProgressFloat(), false);
        }
    }

    public int getProgress() {
        return Math.round(mProgress);
    }

    public float getProgressFloat() {
        return mProgress;
    }

    private float left() {
        return getPaddingLeft() + getHeight() / 4f;
    }

    private float trackWidth() {
        return getWidth() - getPaddingRight() - getHeight() / 4f - left();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (trackWidth() <= 0 || !isEnabled()) return false;
        float value = mMin + (event.getX() - left()) / trackWidth() * (mMax - mMin);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
            case MotionEvent.ACTION_MOVE:
                mProgress = Math.max(mMin, Math.min(mMax, value));
                invalidate();
                if (mListener != null) mListener.onProgressChanged(this, getProgress(), getProgressFloat(), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float section = (mMax - mMin) / mSectionCount;
                mProgress = Math.max(mMin, Math.min(mMax, mMin + Math.round((value - mMin) / section) * section));
                invalidate();
                if (mListener != null) {
                    mListener.getProgressOnActionUp(this, getProgress(), getProgressFloat());
                    mListener.getProgressOnFinally(this, getProgress(), getProgressFloat(), true);
                }
                return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 3f;
        float x = left() + (mMax > mMin ? (mProgress - mMin) / (mMax - mMin) * trackWidth() : 0);
        mPaint.setStrokeWidth(getHeight() / 16f);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(x, y, left() + trackWidth(), y, mPaint);
        mPaint.setColor(Color.rgb(0xFF, 0x6E, 0x40));
        canvas.drawLine(left(), y, x, y, mPaint);
        canvas.drawCircle(x, y, getHeight() / 8f, mPaint);
        mPaint.setColor(Color.GRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i <= mSectionCount; i++) {
            String text = mSectionTexts.get(i);
            if (text != null) canvas.drawText(text, left() + trackWidth() * i / mSectionCount, getHeight() * 0.85f, mPaint);
        }
    }
}
