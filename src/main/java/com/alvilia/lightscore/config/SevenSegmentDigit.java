package com.alvilia.lightscore.config;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

// View for a single seven-segment digit.
public class SevenSegmentDigit extends ColoredView {
    /**
     * These fields are set at the start of onDraw and read by the draw helpers. The helpers must
     * therefore only run after that setup.
     */
    Paint paint = null;
	
    float drawWidth = 0;
	float drawHeight = 0;
	float offsetY = 0;
	float offsetX = 0;
	float unit = 0;
	
	/** Controls whether upper left segment is illuminated */
	private boolean upperLeftLit = false;
	
	/** Controls whether top segment is illuminated */
	private boolean topLit = false;
	
	/** Controls whether upper right segment is illuminated */
	private boolean upperRightLit = false;
	
	/** Controls whether middle segment is illuminated */
	private boolean middleLit = false;
	
	/** Controls whether lower left segment is illuminated */
	private boolean lowerLeftLit = false;
	
	/** Controls whether bottom segment is illuminated */
	private boolean bottomLit = false;
	
	/** Controls whether lower right segment is illuminated */
	private boolean lowerRightLit = false;
	
	/** Text to display */
	private String text = "0";

	// Constructor
    public SevenSegmentDigit(Context context)
    {
		super(context);
    }
    
    // Draw vertical segment with illumination based on status variable
	private void drawVerticalSegment(Canvas canvas, float offsetX, float offsetY, Boolean isLit)
	{
		// Unlit segments are still drawn, in the off color, so every segment position stays
		// visible.
		if (isLit)
			paint.setColor(getOnColor());
		else
			paint.setColor(getOffColor());
		
		// A vertical segment is 12 dots of radius 3 units in a 13 by 48 unit box. There is one
		// centered dot at each end and two columns of five dots, spaced 7 units apart. The offsetX
		// and offsetY parameters shadow the fields and mark the box corner.
		canvas.drawCircle(offsetX + unit * 13 / 2, offsetY + unit * 6 / 2, unit * 3, paint);
    	canvas.drawCircle(offsetX + unit * 13 / 2, offsetY + unit * 6 / 2 + unit * 42, unit * 3, paint);
    	
    	canvas.drawCircle(offsetX + unit * 6 / 2, offsetY + unit * 6 / 2 + unit * 7, unit * 3, paint);
    	canvas.drawCircle(offsetX + unit * 6 / 2, offsetY + unit * 6 / 2 + unit * 14, unit * 3, paint);
    	canvas.drawCircle(offsetX + unit * 6 / 2, offsetY + unit * 6 / 2 + unit * 21, unit * 3, paint);
    	canvas.drawCircle(offsetX + unit * 6 / 2, offsetY + unit * 6 / 2 + unit * 28, unit * 3, paint);
    	canvas.drawCircle(offsetX + unit * 6 / 2, offsetY + unit * 6 / 2 + unit * 35, unit * 3, paint);

    	canvas.drawCircle(offsetX + unit * 6 / 2 + unit * 7, offsetY + unit * 6 / 2 + unit * 7, unit * 3, paint);
    	canvas.drawCircle(offsetX + unit * 6 / 2 + unit * 7, offsetY + unit * 6 / 2 + unit * 14, unit * 3, paint);
    	canvas.drawCircle(offsetX + unit * 6 / 2 + unit * 7, offsetY + unit * 6 / 2 + unit * 21, unit * 3, paint);
    	canvas.drawCircle(offsetX + unit * 6 / 2 + unit * 7, offsetY + unit * 6 / 2 + unit * 28, unit * 3, paint);
    	canvas.drawCircle(offsetX + unit * 6 / 2 + unit * 7, offsetY + unit * 6 / 2 + unit * 35, unit * 3, paint);
	}
	
	// Draw horizontal segment with illumination based on status variable
	private void drawHorizontalSegment(Canvas canvas, float offsetX, float offsetY, Boolean isLit)
	{
		if (isLit)
			paint.setColor(getOnColor());
		else
			paint.setColor(getOffColor());
		
		// A horizontal segment uses the same pattern turned sideways, filling a 48 by 13 unit box.
		canvas.drawCircle(offsetX + unit * 6 / 2, offsetY + unit * 13 / 2, unit * 3, paint);
		canvas.drawCircle(offsetX + unit * 6 / 2 + unit * 42, offsetY + unit * 13 / 2, unit * 3, paint);

		canvas.drawCircle(offsetX + unit * 6 / 2 + unit * 7, offsetY + unit * 6 / 2, unit * 3, paint);
		canvas.drawCircle(offsetX + unit * 6 / 2 + unit * 14, offsetY + unit * 6 / 2, unit * 3, paint);
		canvas.drawCircle(offsetX + unit * 6 / 2 + unit * 21, offsetY + unit * 6 / 2, unit * 3, paint);
		canvas.drawCircle(offsetX + unit * 6 / 2 + unit * 28, offsetY + unit * 6 / 2, unit * 3, paint);
		canvas.drawCircle(offsetX + unit * 6 / 2 + unit * 35, offsetY + unit * 6 / 2, unit * 3, paint);

        canvas.drawCircle(offsetX + unit * 6 / 2 + unit * 7, offsetY + unit * 6 / 2 + unit * 7, unit * 3, paint);
        canvas.drawCircle(offsetX + unit * 6 / 2 + unit * 14, offsetY + unit * 6 / 2 + unit * 7, unit * 3, paint);
        canvas.drawCircle(offsetX + unit * 6 / 2 + unit * 21, offsetY + unit * 6 / 2 + unit * 7, unit * 3, paint);
        canvas.drawCircle(offsetX + unit * 6 / 2 + unit * 28, offsetY + unit * 6 / 2 + unit * 7, unit * 3, paint);
        canvas.drawCircle(offsetX + unit * 6 / 2 + unit * 35, offsetY + unit * 6 / 2 + unit * 7, unit * 3, paint);
	}
	
	// Draw upper left segment of seven segment display with illumination based on status variable
	private void drawUpperLeft(Canvas canvas, Boolean isLit)
	{
		// Vertical segments start 9 units below their row top, and horizontal ones 9 units in from
		// the left. This leaves each corner to the neighbouring segment.
		drawVerticalSegment(canvas, this.offsetX,
				this.offsetY + unit * 9, isLit);
	}
	
	// Draw top segment of seven segment display with illumination based on status variable
	private void drawTop(Canvas canvas, Boolean isLit)
	{
		drawHorizontalSegment(canvas, this.offsetX + unit * 9,
				this.offsetY, isLit);
	}
	
	// Draw upper right segment of seven segment display with illumination based on status variable
	private void drawUpperRight(Canvas canvas, Boolean isLit)
	{
		// Right-hand segments end flush with the 66-unit width: 66 - 13 = 53 units from the left.
		drawVerticalSegment(canvas, this.offsetX + this.drawWidth - unit * 13,
				this.offsetY + unit * 9, isLit);
	}
	
	// Draw middle segment of seven segment display with illumination based on status variable
	private void drawMiddle(Canvas canvas, Boolean isLit)
	{
		// The middle segment spans 55 to 68 units down, around the 61-unit half height.
		drawHorizontalSegment(canvas, this.offsetX + unit * 9,
				this.offsetY + ((this.drawHeight / 2) - unit * 6), isLit);
	}
	
	// Draw lower left segment of seven segment display with illumination based on status variable
	private void drawLowerLeft(Canvas canvas, Boolean isLit)
	{
		// Lower segments start at 61 + 4.5 = 65.5 units and end at 113.5, just above the bottom
		// segment, which starts at 109.
		drawVerticalSegment(canvas, this.offsetX,
				this.offsetY + this.drawHeight / 2 + unit * 9 / 2, isLit);
	}
	
	// Draw bottom segment of seven segment display with illumination based on status variable
	private void drawBottom(Canvas canvas, Boolean isLit)
	{
		drawHorizontalSegment(canvas, this.offsetX + unit * 9,
				this.offsetY + this.drawHeight - unit * 13, isLit);
	}
	
	// Draw lower right segment of seven segment display with illumination based on status variable
	private void drawLowerRight(Canvas canvas, Boolean isLit)
	{
		drawVerticalSegment(canvas, this.offsetX + this.drawWidth - unit * 13,
				this.offsetY + this.drawHeight / 2 + unit * 9 / 2, isLit);
	}
	
	// Update status of segments based on text property
	private void setSegmentsVisible()
	{
    	boolean upperLeft;
    	boolean top;
    	boolean upperRight;
    	boolean middle;
    	boolean lowerLeft;
    	boolean bottom;
    	boolean lowerRight;
    	
    	// Patterns exist only for the digits 0 to 9 and "A". A space, the empty string, longer
    	// text or any other character leaves every segment off.
    	if (text.equals(" ")) {
    		upperLeft = false;
    		top = false;
    		upperRight = false;
    		middle = false;
    		lowerLeft = false;
    		bottom = false;
    		lowerRight = false;
    	} else if (text.equals("0")) {
    		upperLeft = true;
    		top = true;
    		upperRight = true;
    		middle = false;
    		lowerLeft = true;
    		bottom = true;
    		lowerRight = true;
    	} else if (text.equals("1")) {
    		upperLeft = false;
    		top = false;
    		upperRight = true;
    		middle = false;
    		lowerLeft = false;
    		bottom = false;
    		lowerRight = true;
    	} else if (text.equals("2")) {
    		upperLeft = false;
    		top = true;
    		upperRight = true;
    		middle = true;
    		lowerLeft = true;
    		bottom = true;
    		lowerRight = false;
    	} else if (text.equals("3")) {
    		upperLeft = false;
    		top = true;
    		upperRight = true;
    		middle = true;
    		lowerLeft = false;
    		bottom = true;
    		lowerRight = true;
    	} else if (text.equals("4")) {
    		upperLeft = true;
    		top = false;
    		upperRight = true;
    		middle = true;
    		lowerLeft = false;
    		bottom = false;
    		lowerRight = true;
    	} else if (text.equals("5")) {
    		upperLeft = true;
    		top = true;
    		upperRight = false;
    		middle = true;
    		lowerLeft = false;
    		bottom = true;
    		lowerRight = true;
    	} else if (text.equals("6")) {
    		upperLeft = true;
    		top = true;
    		upperRight = false;
    		middle = true;
    		lowerLeft = true;
    		bottom = true;
    		lowerRight = true;
    	} else if (text.equals("7")) {
    		upperLeft = false;
    		top = true;
    		upperRight = true;
    		middle = false;
    		lowerLeft = false;
    		bottom = false;
    		lowerRight = true;
    	} else if (text.equals("8")) {
    		upperLeft = true;
    		top = true;
    		upperRight = true;
    		middle = true;
    		lowerLeft = true;
    		bottom = true;
    		lowerRight = true;
    	} else if (text.equals("9")) {
    		upperLeft = true;
    		top = true;
    		upperRight = true;
    		middle = true;
    		lowerLeft = false;
    		bottom = true;
    		lowerRight = true;
    	} else if (text.equals("A")) {
    		upperLeft = true;
    		top = true;
    		upperRight = true;
    		middle = true;
    		lowerLeft = true;
    		bottom = false;
    		lowerRight = true;
    	} else {
    		upperLeft = false;
    		top = false;
    		upperRight = false;
    		middle = false;
    		lowerLeft = false;
    		bottom = false;
    		lowerRight = false;
    	}
    	
    	// Redraw only when the lit pattern differs. Switching between two texts that both blank
    	// the digit causes no redraw.
    	if (!(upperLeftLit == upperLeft &&
    			topLit == top &&
    			upperRightLit == upperRight &&
    			middleLit == middle &&
    			lowerLeftLit == lowerLeft &&
    			bottomLit == bottom &&
    			lowerRightLit == lowerRight)) {
    		upperLeftLit = upperLeft;		
    		topLit = top;
    		upperRightLit = upperRight;
    		middleLit = middle;
    		lowerLeftLit = lowerLeft;
    		bottomLit = bottom;
    		lowerRightLit = lowerRight;

    		invalidate();
    	}
	}
	
	/** Gets the text to be displayed.
	 *
	 * @return the text
	 */
	public String getText()
    {
    	return text;
    }

	/** Sets text to be displayed.
	 *
	 * @param text the new text
	 */
	public void setText(String text)
    {
    	// The raw text is kept and returned by getText even when it maps to no pattern.
    	this.text = text;
    	setSegmentsVisible();
    }
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		
		// The digit is fitted into the largest 1:2 box in the view, and unit is one sixty-sixth of
		// that width.
		this.drawWidth = getWidth();
		this.drawHeight = getHeight();
		// Make sure digit fit completely inside area provided by view
    	if (this.drawWidth > this.drawHeight / 2)
    		this.drawWidth = this.drawHeight / 2;
    	else
    		this.drawHeight = this.drawWidth * 2;
    	
    	// Calculate width of unit segment to make font fit within view
    	unit = this.drawWidth / 66;
    	
    	// Height is reset to 122 units, which all segment positions depend on. A 66 by 132 pixel
    	// view gives unit 1 and a 5-pixel top margin.
    	this.drawWidth = unit * 66;
    	this.drawHeight = unit * 61 * 2;
    	this.offsetX = (getWidth() - this.drawWidth) / 2;
		this.offsetY = (getHeight() - this.drawHeight) / 2;
		
    	// A fresh Paint is made on every draw; the helpers change only its color.
    	paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setAlpha(220);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(1f);
		
        drawUpperLeft(canvas, upperLeftLit);
        drawTop(canvas, topLit);
        drawUpperRight(canvas, upperRightLit);
        drawMiddle(canvas, middleLit);
        drawLowerLeft(canvas, lowerLeftLit);
        drawBottom(canvas, bottomLit);
        drawLowerRight(canvas, lowerRightLit);
	}
}
