/*
 * Draws span text filled with a linear gradient through colors, spaced evenly and repeating past
 * the gradient's ends.
 */
package app.spans;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

public final class GradientSpan extends MeasuredSpan {
	public int[] colors;
	public int mode;

	@Override
	public final void drawText(final Canvas canvas, final Paint paint, final CharSequence text, final int start, final int end, final float x, final int y) {
		final Shader shader;

		// Mode 1 runs the gradient down the line height, any other mode across the span's width.
		if (mode != 1) {
			// Uses the width stored by MeasuredSpan.getSize, so the span must be measured before
			// it is drawn; colors needs at least two entries.
			shader = new LinearGradient(x, 0.0F, x + width, 0.0F, colors, null, Shader.TileMode.REPEAT);
		} else {
			shader = new LinearGradient(0.0F, 0.0F, 0.0F, paint.descent() - paint.ascent(), colors, null, Shader.TileMode.REPEAT);
		}

		paint.setShader(shader);
		canvas.drawText(text, start, end, x, y, paint);
	}
}
