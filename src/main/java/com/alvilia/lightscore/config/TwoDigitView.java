package com.alvilia.lightscore.config;

import android.content.Context;
import android.view.ViewGroup;

// View for a two-digit display with no colon or decimal point.
public class TwoDigitView extends ViewGroup {
	// View used for tens digit
    private SevenSegmentDigit tens = null;

    // View used for ones digit
    private SevenSegmentDigit ones = null;

    // Constructor
    public TwoDigitView(Context context)
    {
    	super(context);
    	
    	setSoundEffectsEnabled(false);
    	
    	// Create digits and add them to view group
    	tens = new SevenSegmentDigit(context);
		addView(tens);
		
		ones = new SevenSegmentDigit(context);
		addView(ones);
    }
    
    /** Set value displayed by two digit number
     *
     * @param value non-negative value to display in two digit number; the digits are blanked if negative value is passed
     */
    public void setValue(int value)
    {
    	String timeString;
    	// 7 becomes "07", and a negative value becomes two spaces, which blank both digits.
    	if (value >= 0) {
    		timeString = String.format("%02d", value);
    	} else {
    		timeString = "  ";
    	}

    	// Split time string into its digital components
		String tensDigit = timeString.substring(0, 1);
		String onesDigit = timeString.substring(1, 2);
		
		tens.setText(tensDigit);
		ones.setText(onesDigit);
    }

	/** Set color of digits
	 *
	 * @param onColor color used for illuminated segments
	 */
	public void setColor(String onColor)
	{
		tens.setOnColor(onColor);
		ones.setOnColor(onColor);
	}

	@Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
    	// Calculate width of unit segment to make font fit within view
		int drawWidth = r - l;
		int drawHeight = b - t;
		
		// Digits take 2 units each with a 1-unit gap, 5 by 4 units in all, and the smaller of
		// width/5 and height/4 is used. A 300x100 area gives unit 25 and an 87-pixel left margin.
		int unit;
		// Two-digit display requires drawing area to be 5 units wide and 4 units high
    	if (drawWidth / 5 > drawHeight / 4)
    		unit = ((b - t)) / 4;
    	else
    		unit = (r - l) / 5;
		
    	int extra = drawWidth - unit * 5;
    	int offset = extra / 2;
		int leftEdge = offset;
		offset = (drawHeight - unit * 4) / 2;
		int topEdge = offset;
		int width = unit * 2;
		int tensLeft = leftEdge;
		int tensRight = tensLeft + width;
		// Integer division can leave a few pixels of the remainder unused at the right and bottom.
		tens.layout(tensLeft, topEdge, tensRight, topEdge + unit * 4);
		
		int onesLeft = tensRight + unit * 1;
		width = unit * 2;
		ones.layout(onesLeft, topEdge, onesLeft + width, topEdge + unit * 4);
    }
}
