package com.alvilia.lightscore.config;

import android.content.Context;
import android.view.ViewGroup;

// View for displaying a four-digit clock with a colon.
public class ClockDisplay extends ViewGroup {
	// View used for hour tens digit
    private SevenSegmentDigit hourTens = null;

    // View used for hour ones digit
    private SevenSegmentDigit hourOnes = null;

    // View used for colon
    private ColonView colon = null;

    // View used for minute tens digit
    private SevenSegmentDigit minuteTens = null;

    // View used for minute ones digit
    private SevenSegmentDigit minuteOnes = null;

    // Constructor
	public ClockDisplay(Context context)
	{
    	super(context);
    	
    	setSoundEffectsEnabled(false);
    	
    	// Create digits and add them to view group
    	hourTens = new SevenSegmentDigit(context);
		this.addView(hourTens);
		
		hourOnes = new SevenSegmentDigit(context);
		this.addView(hourOnes);
		
		colon = new ColonView(context);
		this.addView(colon);
		
		minuteTens = new SevenSegmentDigit(context);
		this.addView(minuteTens);
		
 		minuteOnes = new SevenSegmentDigit(context);
		this.addView(minuteOnes);
	}
	
	// Return clock state as text string
    public String getText()
    {
    	// Returns only the four digit texts; the colon state is not included.
    	return hourTens.getText() + hourOnes.getText() + minuteTens.getText() + minuteOnes.getText();
    }

    /** Set color of digits
	 *
	 * @param onColor color used for illuminated segments
	 */
	public void setColor(String onColor)
	{
		hourTens.setOnColor(onColor);
		hourOnes.setOnColor(onColor);
		colon.setOnColor(onColor);
		minuteTens.setOnColor(onColor);
		minuteOnes.setOnColor(onColor);
	}

	/** Set displayed time
	 *
     * @param seconds remaining time in seconds
     */
    public void setTime(int seconds)
    {
    	// Split time into minutes and seconds and format as minute:second text string
    	if (seconds >= 0) {
	    	// Input is a count of seconds shown as mm:ss across the four digits. 125 gives "02"
	    	// and "05", displayed as 02:05.
	    	int minute = seconds / 60;
	    	int second = seconds % 60;
	
	    	String minuteString = String.format("%02d", minute);
	    	String secondString = String.format("%02d", second);

	    	// Split time strings into their digital components
			String hourTensDigit = minuteString.substring(0, 1);
			// Only the first two characters of each formatted text are used.
			String hourOnesDigit = minuteString.substring(1, 2);
			
			String minuteTensDigit = secondString.substring(0, 1);
			String minuteOnesDigit = secondString.substring(1, 2);
			hourTens.setText(hourTensDigit);
			hourOnes.setText(hourOnesDigit);
			colon.setDots(true, true);
			minuteTens.setText(minuteTensDigit);
			minuteOnes.setText(minuteOnesDigit);
    	} else {
			// A negative time blanks all digits and both colon dots. The empty string turns every
			// segment off.
			hourTens.setText("");
			hourOnes.setText("");
			colon.setDots(false, false);
			minuteTens.setText("");
			minuteOnes.setText("");
    	}
    }

    /** Set displayed time with display format of ss.t
	 *
     * @param seconds remaining time in seconds
     * @param tenthSecond tenth of second fraction of remaining time
     */
    public void setSecondsAndTenths(int seconds, int tenthSecond)
    {
    	// Format time as ss.t
    	seconds = seconds % 60;

    	// Seconds are taken modulo 60, so 75 seconds with tenthSecond 3 shows "15" then "3". The
    	// lower colon dot acts as a decimal point and the last digit is blank.
    	String secondString = String.format("%02d", seconds);
    	String tenthString = String.format("%d", tenthSecond);

    	// Split time string into its digital components
		String hourTensDigit = secondString.substring(0, 1);
		String hourOnesDigit = secondString.substring(1, 2);

		String minuteTensDigit = tenthString;
		String minuteOnesDigit = "";

		hourTens.setText(hourTensDigit);
		hourOnes.setText(hourOnesDigit);
		colon.setDots(false, true);
		minuteTens.setText(minuteTensDigit);
		minuteOnes.setText(minuteOnesDigit);
    }

    /** Set displayed time using individual digits
	 *
     * @param hourTensDigit tens digit of hours
     * @param hourOnesDigit ones digit of hours
     * @param minuteTensDigit tens digit of minutes
     * @param minuteOnesDigit ones digit of minutes
     */
    public void setDigits(int hourTensDigit, int hourOnesDigit, int minuteTensDigit, int minuteOnesDigit)
    {
		// Each argument should be a single digit. Any other value gives multi-character text,
		// which SevenSegmentDigit shows as blank.
		hourTens.setText(Integer.toString(hourTensDigit));
		hourOnes.setText(Integer.toString(hourOnesDigit));
		colon.setDots(false, false);
		minuteTens.setText(Integer.toString(minuteTensDigit));
		minuteOnes.setText(Integer.toString(minuteOnesDigit));
    }
    
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
    	int drawWidth = r - l;
		int drawHeight = b - t;
		
		// The smaller of width/13 and height/4 becomes the unit, so the whole clock fits. A
		// 260x100 area gives unit 20, no side margin and a 10-pixel top margin.
		int unit;
		// Four-digit clock requires drawing area to be 13 units wide and 4 units high
    	if (drawWidth / 13 > drawHeight / 4)
    		unit = ((b - t)) / 4;
    	else
    		unit = (r - l) / 13;
		
    	int extra = drawWidth - unit * 13;
    	int offset = extra / 2;
		int leftEdge = offset;
		offset = (drawHeight - unit * 4) / 2;
		int topEdge = offset;
		// From the left: digit 2 units, gap 1, digit 2, gap 1, colon 1, gap 1, digit 2, gap 1,
		// digit 2, for 13 units in total. Every child is 4 units tall.
		int width = unit * 2;
		int hourTensLeft = leftEdge;
		int hourTensRight = hourTensLeft + width;
		hourTens.layout(hourTensLeft, topEdge, hourTensRight, topEdge + unit * 4);
		
		int hourOnesLeft = hourTensRight + unit * 1;
		width = unit * 2;
		hourOnes.layout(hourOnesLeft, topEdge, hourOnesLeft + width, topEdge + unit * 4);
		
		int colonLeft = hourOnesLeft + width + unit * 1;
		width = unit * 1;
		colon.layout(colonLeft, topEdge, colonLeft + width, topEdge + unit * 4);
		
		int minuteTensLeft = colonLeft + width + unit * 1;
		width = unit * 2;
		minuteTens.layout(minuteTensLeft, topEdge, minuteTensLeft + width, topEdge + unit * 4);
		
		int minuteOnesLeft = minuteTensLeft + width + unit * 1;
		width = unit * 2;
		minuteOnes.layout(minuteOnesLeft, topEdge, minuteOnesLeft + width, topEdge + unit * 4);
    }
}
