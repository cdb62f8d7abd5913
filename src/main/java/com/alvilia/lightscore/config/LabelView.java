package com.alvilia.lightscore.config;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

// View supporting display of a single text string
public class LabelView extends ColoredView {
	/** Text string to be displayed */
	private String text = "";
	
	public LabelView(Context context)
	{
		super(context);
	}

	/** Gets the text string to be displayed.
	 *
	 * @return the text string to be displayed
	 */
	public String getText()
    {
    	return text;
    }
    
    /** Sets the text string to be displayed.
	 *
	 * @param text the new text string to be displayed
	 */
	public void setText(String text)
    {
    	// Skips the redraw when the text is unchanged.
    	if (!this.text.equals(text)) {
	    	this.text = text;
	    	invalidate();
	    }
    }
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		
		float width = getWidth();
		float height = getHeight();
		
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    	paint.setColor(getOnColor());
    	
        paint.setTextSize(height / 2);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float textHeight = metrics.bottom - metrics.top;
        
        // Text is half the view height, and its full font box from top to bottom is centered
        // vertically. A height of 100 with a 60-pixel box and bottom 12 puts the baseline at 68.
        float offsetY = height - ((height - textHeight) / 2) - metrics.bottom;
        
        canvas.drawText(text, width / 2, offsetY, paint);
	}
}
