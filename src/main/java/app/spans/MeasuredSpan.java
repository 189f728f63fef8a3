/*
 * Base for spans that measure their range with the paint and then draw it themselves through
 * drawText. getSize records the width for subclasses and copies the paint's font metrics, and draw
 * calls drawText at full opacity.
 */
package app.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public abstract class MeasuredSpan extends ReplacementSpan {
	public float width;

	public float measureText(final Paint paint, final CharSequence text, final int start, final int end) {
		return paint.measureText(text, start, end);
	}

	@Override
	public final void draw(final Canvas canvas, final CharSequence text, int start, int end, final float x, final int top, final int y, final int bottom, final Paint paint) {
		final int alpha = paint.getAlpha();

		// Draw at full opacity, then restore the paint's own alpha.
		if (alpha != 255) {
			paint.setAlpha(255);
		}

		drawText(canvas, paint, text, start, end, x, y);
		paint.setAlpha(alpha);
	}

	@Override
	public final int getSize(final Paint paint, final CharSequence text, final int start, final int end, final Paint.FontMetricsInt fontMetricsInt) {
		// Stored for subclasses to use; for example, GradientSpan's horizontal gradient runs from
		// x to x + width.
		width = measureText(paint, text, start, end);
		Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();

		// Layout may pass null when it only needs the width.
		if (fontMetricsInt != null) {
			fontMetricsInt.top = metricsInt.top;
			fontMetricsInt.ascent = metricsInt.ascent;
			fontMetricsInt.descent = metricsInt.descent;
			fontMetricsInt.bottom = metricsInt.bottom;
		}

		return (int) width;
	}

	public abstract void drawText(Canvas canvas, Paint paint, CharSequence text, int start, int end, float x, int y);
}
