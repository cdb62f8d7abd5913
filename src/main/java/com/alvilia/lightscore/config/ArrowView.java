/*
 * Draws a possession arrow as six filled circles on a 24-by-24 unit grid, centered in the view and
 * shaped as a chevron that points left or right according to the direction fixed at construction.
 * The lit flag picks between ColoredView's on and off colors at draw time, and setLit requests a
 * redraw only when the flag changes.
 */
package com.alvilia.lightscore.config;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

// View used to indicate which team has possession.
public class ArrowView extends ColoredView {
	// Options for direction arrow can point to
	private Direction direction = Direction.Left;
	
	// Controls whether arrow is illuminated
    private boolean lit;
    
    // Constructor
	public ArrowView(Context context, Direction newDirection)
	{
    	super(context);
    	
    	// Set direction possession arrow shows
    	direction = newDirection;
	}
        
    // Set whether arrow is illuminated
    public void setLit(boolean newLit)
    {
    	// Skipping unchanged values avoids needless redraws.
    	if (lit != newLit) {
	    	lit = newLit;
			
    		invalidate();
    	}
    }
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		
		float drawWidth = getWidth();
		float drawHeight = getHeight();
		
    	// Calculate units from the smaller dimension so the arrow fits within
		// the view area
		float unit;
		// The unit comes from the shorter side so the square grid fits; a 300x120 view gives unit
		// 5, a 120-pixel square and offsetX (300-120)/2 = 90.
		if (drawWidth > drawHeight) {
			unit = drawHeight / 24;
		} else {
			unit = drawWidth / 24;
		}
		
    	drawWidth = unit * 24;
    	drawHeight = unit * 24;
    	float offsetX = (getWidth() - drawWidth) / 2;
		float offsetY = (getHeight() - drawHeight) / 2;
		
    	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setAlpha(220);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(1f);
		
		if (lit)
			paint.setColor(getOnColor());
		else
			paint.setColor(getOffColor());
		
		// Left puts one circle at grid (2,12), two at x=12 (y=7 and 17) and three down the right
		// edge, so the point faces left; Right mirrors this layout.
		if (direction == Direction.Left) {
			canvas.drawCircle(offsetX + unit * 2, offsetY + unit * 24 / 2, unit * 2, paint);
	    	canvas.drawCircle(offsetX + unit * 24 / 2, offsetY + unit * 24 / 2 / 2 + unit, unit * 2, paint);
	    	canvas.drawCircle(offsetX + unit * 24 / 2, offsetY + unit * 18 - unit, unit * 2, paint);
	    	canvas.drawCircle(offsetX + unit * 22, offsetY + unit * 2, unit * 2, paint);
	    	canvas.drawCircle(offsetX + unit * 22, offsetY + unit * 24 / 2, unit * 2, paint);
	    	canvas.drawCircle(offsetX + unit * 22, offsetY + unit * 22, unit * 2, paint);
		} else if (direction == Direction.Right) {
			canvas.drawCircle(offsetX + unit * 2, offsetY + unit * 2, unit * 2, paint);
	    	canvas.drawCircle(offsetX + unit * 2, offsetY + unit * 24 / 2, unit * 2, paint);
	    	canvas.drawCircle(offsetX + unit * 2, offsetY + unit * 22, unit * 2, paint);
	    	canvas.drawCircle(offsetX + unit * 24 / 2, offsetY + unit * 24 / 2 / 2 + unit, unit * 2, paint);
	    	canvas.drawCircle(offsetX + unit * 24 / 2, offsetY + unit * 18 - unit, unit * 2, paint);
	    	canvas.drawCircle(offsetX + unit * 22, offsetY + unit * 24 / 2, unit * 2, paint);
	    }
	}
}
