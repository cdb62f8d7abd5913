package com.alvilia.lightscore.config;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

// View supporting display of a color property
public class ColoredView extends View {
	/** Color used for active segments */
	private int onColor;
	
	/** Color used for inactive segments */
	private int offColor;
	
	public ColoredView(Context context)
	{
		super(context);
		
		// Set default color and off color
		onColor = Color.parseColor("#FF0000");
		// Only onColor can change after construction; offColor stays this grey.
		offColor = Color.parseColor("#404040");
		
		setSoundEffectsEnabled(false);
	}

	/** Gets color used for segments which are currently active
	 *
	 * @return the color used for segments which are currently active
	 */
	public int getOnColor()
    {
    	return onColor;
    }

	/** Sets color to be used to draw illuminated segments.
	 *
	 * @param newColor the color to be used for drawing illuminated segments
	 */
	public void setOnColor(String newColor)
    {
    	// Color.parseColor throws IllegalArgumentException for an unrecognised string. No redraw
    	// is requested here, so the color appears on the next draw.
    	this.onColor = Color.parseColor(newColor);
    }

	/** Gets color used for segments which are currently inactive
	 *
	 * @return the offColor color used for segments which are currently inactive
	 */
	public int getOffColor()
    {
    	return offColor;
    }
}
