/*
 * Draws four period markers side by side, each a cluster of seven circles, painted in the on
 * colour when lit and the off colour otherwise. setPeriods stores the four flags and asks for a
 * redraw only when one of them changes. onDraw scales a 48 by 12 unit strip to fit the view,
 * centres it, and calls drawDot once per marker.
 */
package com.alvilia.lightscore.config;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class PeriodIndicatorView extends ColoredView {

	private boolean period1Lit = false;
	private boolean period2Lit = false;
	private boolean period3Lit = false;
	private boolean period4Lit = false;

	/**
	 * Fits a 12 by 12 grid into the given box using its shorter side, centres the grid, and draws
	 * seven circles of radius one unit: three down the middle column and two on each side.
	 */
	private void drawDot(Canvas canvas, Paint paint, float x, float y,
			float width, float height) {

		// works with a 12 x 12 grid
		float unit;
		if (width > height) {
			unit = (height / 12f);
		} else {
			unit = (width / 12f);
		}

		x += (width - (unit * 12f)) / 2f;
		y += (height - (unit * 12f)) / 2f;

		float halfWidth = unit * 6f;
		float oneUnit = unit * 1f;

		canvas.drawCircle(x + halfWidth, y + oneUnit, unit, paint);
		canvas.drawCircle(x + halfWidth, y + halfWidth, unit, paint);
		canvas.drawCircle(x + halfWidth, y + oneUnit * 11f, unit, paint);

		canvas.drawCircle(x + unit * 1.5f, y + unit * 3.5f, unit, paint);
		canvas.drawCircle(x + unit * 1.5f, y + unit * 8.5f, unit, paint);

		canvas.drawCircle(x + unit * 10.5f, y + unit * 3.5f, unit, paint);
		canvas.drawCircle(x + unit * 10.5f, y + unit * 8.5f, unit, paint);

	}

	public PeriodIndicatorView(Context context) {
		super(context);
	}

	public void setPeriods(boolean period1Lit, boolean period2Lit,
			boolean period3Lit, boolean period4Lit) {
		// Skipping invalidate when nothing changed avoids redrawing on repeated identical calls.
		if (this.period1Lit != period1Lit || this.period2Lit != period2Lit
				|| this.period3Lit != period3Lit
				|| this.period4Lit != period4Lit) {
			this.period1Lit = period1Lit;
			this.period2Lit = period2Lit;
			this.period3Lit = period3Lit;
			this.period4Lit = period4Lit;
			invalidate();
		}
	}

	// four dots of 8 units each with 4 units between, in a 48 x 12 unit area

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		float minWidth = getHeight();
		// The unit comes from a quarter of the width or the full height, whichever is smaller;
		// e.g. 200 by 40 gives minWidth 40, unit about 3.33, and a 160-wide strip with offsetX 20.
		if (getWidth() / 4f <= getHeight()) {
			minWidth = getWidth() / 4;
		}

		float unit = minWidth / 12f;
		float maximumWidth = unit * 48f;
		float maximumHeight = unit * 12f;

		float offsetX = (getWidth() - maximumWidth) / 2;
		float offsetY = (getHeight() - maximumHeight) / 2;

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setAlpha(220);
		paint.setStyle(Paint.Style.FILL);

		// Each marker gets an 8 by 8 unit box, and each next box starts 12 units further right, so
		// boxes start at units 2, 14, 26 and 38, leaving 2 units at each end.
		float dotOffsetY = unit * 2.0f;
		float dotOffsetX = unit * 2.0f;

		if (period1Lit) {
			paint.setColor(getOnColor());
		} else {
			paint.setColor(getOffColor());
		}
		drawDot(canvas, paint, offsetX + dotOffsetX, offsetY + dotOffsetY,
				8.0f * unit, 8.0f * unit);
		dotOffsetX += (8.0f * unit) + (4.0f * unit);

		if (period2Lit) {
			paint.setColor(getOnColor());
		} else {
			paint.setColor(getOffColor());
		}
		drawDot(canvas, paint, offsetX + dotOffsetX, offsetY + dotOffsetY,
				8.0f * unit, 8.0f * unit);
		dotOffsetX += (8.0f * unit) + (4.0f * unit);

		if (period3Lit) {
			paint.setColor(getOnColor());
		} else {
			paint.setColor(getOffColor());
		}
		drawDot(canvas, paint, offsetX + dotOffsetX, offsetY + dotOffsetY,
				8.0f * unit, 8.0f * unit);
		dotOffsetX += (8.0f * unit) + (4.0f * unit);

		if (period4Lit) {
			paint.setColor(getOnColor());
		} else {
			paint.setColor(getOffColor());
		}
		drawDot(canvas, paint, offsetX + dotOffsetX, offsetY + dotOffsetY,
				8.0f * unit, 8.0f * unit);
	}
}
