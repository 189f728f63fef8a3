/*
 * Draws span text as a stroked outline in its own color and stroke width, with no fill.
 */
package app.spans;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class OutlineSpan extends MeasuredSpan {
	public final Paint paint = new Paint();
	public int strokeWidth;
	public int color;

	@Override
	public final void drawText(final Canvas canvas, final Paint paint, final CharSequence text, final int start, final int end, final float x, final int y) {
		// One Paint is reused across draws. Copying the incoming paint first keeps its typeface
		// and size, and the later calls then set the stroke style, width and color.
		final Paint strokePaint = this.paint;
		strokePaint.set(paint);
		strokePaint.setAntiAlias(true);
		strokePaint.setDither(true);
		strokePaint.setTextSize(paint.getTextSize());
		strokePaint.setStrokeWidth(strokeWidth);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(color);

		canvas.drawText(text, start, end, x, y, strokePaint);
	}

	@Override
	public final float measureText(final Paint paint, final CharSequence text, final int start, final int end) {
		return paint.measureText(text, start, end);
	}
}
