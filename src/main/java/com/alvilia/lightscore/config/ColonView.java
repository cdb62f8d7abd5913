package com.alvilia.lightscore.config;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

// View used at the center of two two-digit time numbers, to display a colon to the user.
public class ColonView extends ColoredView {
	// Controls whether top dot is illuminated
	private boolean topLit = false;
	
	// Controls whether bottom dot is illuminated
	private boolean bottomLit = false;
	
	public ColonView(Context context)
	{
		super(context);
	}
	
	/** Set type and state of dots represented by object
	 * 
	 * @param showTop true to show top dot
	 * @param showBottom true to show bottom dot
	 */
	public void setDots(boolean showTop, boolean showBottom)
	{
		// Redraw only when either dot changes.
		if (topLit != showTop || bottomLit != showBottom)
		{
			topLit = showTop;
			bottomLit = showBottom;
			invalidate();
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setAlpha(220);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(1f);
			
		float drawWidth = getWidth();
		float drawHeight = getHeight();
		
		// Make sure colon fit completely inside area provided by view
    	if (drawWidth > drawHeight / 5)
    		drawWidth = drawHeight / 5;
    	else
    		drawHeight = drawWidth * 5;
    	
    	// Calculate width of unit segment to make font fit within clock
    	float unit = drawWidth / 6;
    	
    	float dotWidth = unit * 6;
    	float dotHeight = unit * 30;
    	float offsetX = (getWidth() - dotWidth) / 2;
		float offsetY = (getHeight() - dotHeight) / 2;
		
		// Draw colon
		if (topLit)
			paint.setColor(getOnColor());
		else
			paint.setColor(getOffColor());
		// Dots have a radius of 2 units and are centered 7 and 23 units below the box top. A
		// 20x200 view gives a 20x100 box starting 50 pixels down.
		canvas.drawCircle(offsetX + dotWidth / 2, offsetY + unit * 6 / 2 + unit * 4, unit * 6 / 3, paint);
		if (bottomLit)
			paint.setColor(getOnColor());
		else
			paint.setColor(getOffColor());
		canvas.drawCircle(offsetX + dotWidth / 2, offsetY + unit * 6 / 2 + unit * 4 + unit * 16, unit * 6 / 3, paint);
	}
}
