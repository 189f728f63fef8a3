/*
 * Combines several replacement spans over one text range and passes every draw, size and
 * paint-state call to each child in list order. All children draw at the same x, so later children
 * paint over earlier ones. The reported size is the width of the widest child.
 */
package app.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import java.util.Arrays;
import java.util.List;

public final class CompositeSpan extends ReplacementSpan {
	public final List spans;
	public float width;

	/**
	 * Arrays.asList wraps the varargs array as a fixed-size list; with no spans the width is 0 and
	 * nothing is drawn.
	 */
	public CompositeSpan(final ReplacementSpan... spans) {
		this.spans = Arrays.asList(spans);
	}

	@Override
	public final void draw(final Canvas canvas, final CharSequence text, final int start, final int end, final float x, final int top, final int y, final int bottom, final Paint paint) {
		for (Object object : spans) {
			final ReplacementSpan span = (ReplacementSpan) object;
			span.draw(canvas, text, start, end, x, top, y, bottom, paint);
		}
	}

	@Override
	public final int getSize(final Paint paint, final CharSequence text, final int start, final int end, final Paint.FontMetricsInt fontMetricsInt) {
		width = 0;
		// Every child gets the same fontMetricsInt, so a later child can overwrite metrics set by
		// an earlier one; with child sizes 40 and 55, the result is 55.
		for (Object object : spans) {
			final ReplacementSpan span = (ReplacementSpan) object;
			// width is reset per call, so it keeps the largest size among the children.
			width = Math.max(width, span.getSize(paint, text, start, end, fontMetricsInt));
		}

		return (int) width;
	}

	@Override
	public final void updateDrawState(final TextPaint paint) {
		super.updateDrawState(paint);

		for (Object object : spans) {
			final ReplacementSpan span = (ReplacementSpan) object;
			span.updateDrawState(paint);
		}
	}

	@Override
	public final void updateMeasureState(final TextPaint paint) {
		super.updateMeasureState(paint);

		for (Object object : spans) {
			final ReplacementSpan span = (ReplacementSpan) object;
			span.updateMeasureState(paint);
		}
	}
}
