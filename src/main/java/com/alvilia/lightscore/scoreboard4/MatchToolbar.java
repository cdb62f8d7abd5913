/*
 * Builds a right-aligned horizontal row of seven match-control buttons and paints a caption band
 * across the top quarter of each button. Every button hands its click to a small listener object
 * that holds this toolbar as its owner. That listener then calls the shared ScoreboardController
 * kept in actions. The listeners also read context and read or replace moreMenu directly. onDraw
 * uses the children's laid-out bounds, so labels and tick marks appear only after layout. The last
 * four buttons share one caption that runs from the start button's left edge to the more button's
 * right edge.
 */
package com.alvilia.lightscore.scoreboard4;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.alvilia.lightscore.GlowAnchor;
import com.alvilia.lightscore.PressButton;
import com.alvilia.lightscore.R;
import com.alvilia.lightscore.SlideDirection;
import com.alvilia.lightscore.TimeEntryPopup;
import com.alvilia.lightscore.settings.SettingsManager;

public class MatchToolbar extends LinearLayout {

	//****************************
	// Variables
	//****************************
	
	private PressButton exchangeButton = null;
	private PressButton buzzerButton = null;
	private PressButton periodButton = null;
	private PressButton matchTimerStartButton = null;
	private PressButton matchTimerPauseButton = null;
	private PressButton matchTimerStopButton = null;
	private PressButton matchTimerMoreButton = null;
	
	/**
	 * These are package-private so the listener classes can reach them through owner. moreMenu
	 * keeps the last time-entry popup so the next press can dismiss it before opening another.
	 */
	ScoreboardController actions;
	TimeEntryPopup moreMenu;
	Context context;
	
	//****************************
	// Constructor
	//****************************
	
	public MatchToolbar(Context context, ScoreboardController actions) {
		super(context);
		
		this.actions = actions;	
		this.context = context;	
		
		// Background/layout
		this.setWillNotDraw(false);
		// Drawing was enabled just above because a LinearLayout otherwise skips onDraw, and onDraw
		// paints the captions and dividers.
		setOrientation(HORIZONTAL);
		int size = SettingsManager.instance.getScaledSize();
		// One LayoutParams instance is shared by all seven buttons, so each one, including the
		// last, gets a right margin of the scaled size.
		LayoutParams layout = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layout.setMargins(0, 0, size, 0);
		setGravity(Gravity.RIGHT);
		
		//*****************
		// Place buttons
		//*****************
		
		// Exchange score button
		exchangeButton = new PressButton(getContext(), GlowAnchor.Bottom, R.drawable.btn_exchange_middle);
		// The listener fields are declared further down, but they are already set here. Field
		// initializers run after super() and before the rest of the constructor body.
		exchangeButton.setOnClickListener(exchangeListener);
		exchangeButton.setLayoutParams(layout);
		addView(exchangeButton);
		
		// Buzzer button
		buzzerButton = new PressButton(getContext(), GlowAnchor.Bottom, R.drawable.btn_buzzer_middle);
		buzzerButton.setOnClickListener(buzzerListener);
		buzzerButton.setLayoutParams(layout);
		addView(buzzerButton);
		
		// Next Period button
		periodButton = new PressButton(getContext(), GlowAnchor.Bottom, R.drawable.btn_period_next_middle);
		periodButton.setEdgeState(SlideDirection.Down);
		periodButton.setOnClickListener(periodListener);
		// Only this button reacts to both a plain click and a long click.
		periodButton.setOnLongClickListener(periodLongListener);
		periodButton.setLayoutParams(layout);
		addView(periodButton);
		
		// Start Period clock button
		matchTimerStartButton = new PressButton(getContext(), GlowAnchor.Bottom, R.drawable.btn_matchtimer_start_middle);
		matchTimerStartButton.setOnClickListener(startListener);
		matchTimerStartButton.setLayoutParams(layout);
		addView(matchTimerStartButton);
		
		// Pause/resume Period clock button
		matchTimerPauseButton = new PressButton(getContext(), GlowAnchor.Bottom, R.drawable.btn_matchtimer_pause_middle);
		matchTimerPauseButton.setOnClickListener(pauseListener);
		matchTimerPauseButton.setLayoutParams(layout);
		addView(matchTimerPauseButton);
		
		// Stop Period clock button
		matchTimerStopButton = new PressButton(getContext(), GlowAnchor.Bottom, R.drawable.btn_matchtimer_stop_middle);
		matchTimerStopButton.setOnClickListener(stopListener);
		matchTimerStopButton.setLayoutParams(layout);
		addView(matchTimerStopButton);
		
		// More options menu button
		matchTimerMoreButton = new PressButton(getContext(), GlowAnchor.Bottom, R.drawable.btn_matchtimer_more_middle);
		matchTimerMoreButton.setOnClickListener(moreListener);
		matchTimerMoreButton.setLayoutParams(layout);
		addView(matchTimerMoreButton);
		
	}
	
	//*********************
	// Click listeners
	//*********************
	
	private View.OnClickListener exchangeListener = new MatchToolbarExchangeListener(this);
	private View.OnClickListener buzzerListener = new MatchToolbarBuzzerListener(this);
	private View.OnClickListener periodListener = new MatchToolbarPeriodListener(this);
	private View.OnLongClickListener periodLongListener = new MatchToolbarPeriodLongListener(this);
	private View.OnClickListener startListener = new MatchToolbarStartListener(this);
	private View.OnClickListener pauseListener = new MatchToolbarPauseListener(this);
	private View.OnClickListener stopListener = new MatchToolbarStopListener(this);
	private View.OnClickListener moreListener = new MatchToolbarMoreListener(this);

	//*********************
	// Private methods
	//*********************
	
	private void drawButtonLabel(Canvas canvas, float x1, float y1, float x2, float y2, String text) {
		// Adjust the text to be in the center of the label area.
		text = " " + text + " ";
	    // The spaces added above widen the measured text, so the side lines stop one space short
	    // of the caption.
	    float height = y2 - y1;
	    float width = x2 - x1;
	    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	    // The text size equals the band height, so the caption scales with the button.
	    paint.setTextSize(height);
	    paint.setColor(SettingsManager.instance.getLightGrayColor());
    	Paint.FontMetrics fm = paint.getFontMetrics();
	    // linePad centres the font's full top-to-bottom box within the band and goes negative when
	    // that box is taller. textStartY is the baseline offset from y1. For example, with height
	    // 20, top -18 and bottom 5, the box is 23, linePad is -1.5 and the baseline is 20 + 1.5 -
	    // 5 = 16.5.
	    float linePad = (height - (fm.bottom - fm.top))/2;
	    float textStartY = height-linePad-fm.bottom;
	    
	    // Draw left line
	    if (width > paint.measureText(text)) 
	    	canvas.drawLine(x1, y1+height/2, x1+(width/2)-paint.measureText(text)/2, y1+height/2, paint);
	    // Draw right line
	    if (width > paint.measureText(text)) 
	    	canvas.drawLine(x1+(width/2)+paint.measureText(text)/2, y1+height/2, x1+width, y1+height/2, paint);
	    
	    // Draw text
	    paint.setTextAlign(Paint.Align.CENTER);
	    // The x value is the band's midpoint because the alignment was just set to CENTER. Each
	    // side line runs from a band edge to the text edge at half the band height. The lines are
	    // drawn only when the padded text is narrower than the band.
	    canvas.drawText(text, x1+(width/2), y1+textStartY, paint);
	}
	
	//*********************
	// Overrides
	//*********************
	
	@Override
	protected void onDraw(Canvas canvas) {	
			
		// onDraw runs before the children are drawn, so the buttons paint over anything here that
		// overlaps them.
		super.onDraw(canvas);
		
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		
		// Draw dividers
		paint.setColor(SettingsManager.instance.getLightGrayColor());
		
		// Each button gets short vertical ticks at its left and right edges, running from one
		// eighth to one quarter of its height. This uses integer division: a height of 100 gives
		// 100/4 = 25 and 25/2 = 12, so the ticks span top+12 to top+25.
		canvas.drawLine(exchangeButton.getLeft(), exchangeButton.getTop()+(exchangeButton.getHeight()/4)/2, 
				exchangeButton.getLeft(), exchangeButton.getTop()+(exchangeButton.getHeight()/4), paint);
		canvas.drawLine(exchangeButton.getRight(), exchangeButton.getTop()+(exchangeButton.getHeight()/4)/2, 
				exchangeButton.getRight(), exchangeButton.getTop()+(exchangeButton.getHeight()/4), paint);
		drawButtonLabel(canvas, exchangeButton.getLeft(), exchangeButton.getTop(), exchangeButton.getRight(), 
				exchangeButton.getTop()+exchangeButton.getHeight()/4, getContext().getString(R.string.toolbar_exchange));
		
		canvas.drawLine(buzzerButton.getLeft(), buzzerButton.getTop()+(buzzerButton.getHeight()/4)/2, 
				buzzerButton.getLeft(), buzzerButton.getTop()+(buzzerButton.getHeight()/4), paint);
		canvas.drawLine(buzzerButton.getRight(), buzzerButton.getTop()+(buzzerButton.getHeight()/4)/2, 
				buzzerButton.getRight(), buzzerButton.getTop()+(buzzerButton.getHeight()/4), paint);
		drawButtonLabel(canvas, buzzerButton.getLeft(), buzzerButton.getTop(), buzzerButton.getRight(), 
				buzzerButton.getTop()+buzzerButton.getHeight()/4, getContext().getString(R.string.toolbar_buzzer));
		
		canvas.drawLine(periodButton.getLeft(), periodButton.getTop()+(periodButton.getHeight()/4)/2, 
				periodButton.getLeft(), periodButton.getTop()+(periodButton.getHeight()/4), paint);
		canvas.drawLine(periodButton.getRight(), periodButton.getTop()+(periodButton.getHeight()/4)/2, 
				periodButton.getRight(), periodButton.getTop()+(periodButton.getHeight()/4), paint);
		drawButtonLabel(canvas, periodButton.getLeft(), periodButton.getTop(), periodButton.getRight(), 
				periodButton.getTop()+periodButton.getHeight()/4, getContext().getString(R.string.toolbar_period));
		
		
		// The four clock buttons form one group. It has only an outer left tick on the start
		// button and an outer right tick on the more button, with a single label spanning both.
		canvas.drawLine(matchTimerStartButton.getLeft(), matchTimerStartButton.getTop()+(matchTimerStartButton.getHeight()/4)/2, 
				matchTimerStartButton.getLeft(), matchTimerStartButton.getTop()+(matchTimerStartButton.getHeight()/4), paint);
		canvas.drawLine(matchTimerMoreButton.getRight(), matchTimerMoreButton.getTop()+(matchTimerMoreButton.getHeight()/4)/2, 
				matchTimerMoreButton.getRight(), matchTimerMoreButton.getTop()+(matchTimerMoreButton.getHeight()/4), paint);
		drawButtonLabel(canvas, matchTimerStartButton.getLeft(), matchTimerStartButton.getTop(), matchTimerMoreButton.getRight(), 
				matchTimerStartButton.getTop()+matchTimerStartButton.getHeight()/4, getContext().getString(R.string.toolbar_matchtimer));
		
				
	}
}
