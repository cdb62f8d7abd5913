/*
 * Right-aligned horizontal row of five buttons: one period button followed by a group of four
 * match-timer buttons, each with a click listener built around this toolbar. The package-visible
 * scoreboard and context fields are what those listeners can reach through the toolbar. onDraw
 * draws a bracket over each group inside the top quarter of its buttons: a short vertical tick at
 * each outer edge and a text label centered between two horizontal lines.
 */
package com.alvilia.lightscore.scoreboard3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.alvilia.lightscore.GlowAnchor;
import com.alvilia.lightscore.PressButton;
import com.alvilia.lightscore.R;
import com.alvilia.lightscore.SlideDirection;
import com.alvilia.lightscore.TimeEntryPopup;
import com.alvilia.lightscore.settings.SettingsManager;

public class MatchToolbar extends LinearLayout {
	TimeEntryPopup timerMenu;
	private PressButton periodButton = null;
	private PressButton startButton = null;
	private PressButton pauseButton = null;
	private PressButton stopButton = null;
	private PressButton moreButton = null;
	/**
	 * Field initializers run before the constructor body, so scoreboard and context are still null
	 * while these listeners are built.
	 */
	private OnClickListener periodListener = new PeriodNextClickListener(this);
	private OnLongClickListener periodLongClickListener = new PeriodNextLongClickListener(this);
	private OnClickListener startListener = new TimerStartClickListener(this);
	private OnClickListener pauseListener = new TimerPauseClickListener(this);
	private OnClickListener stopListener = new TimerStopClickListener(this);
	private OnClickListener moreListener = new TimerMoreClickListener(this);
	MatchScoreboard scoreboard;
	Context context;
	
	public MatchToolbar(Context context, MatchScoreboard scoreboard) {
		super(context);
		
		this.scoreboard = scoreboard;
		this.context = context;
		
		
		// A LinearLayout skips onDraw by default; without this the group labels would never be
		// drawn.
		setWillNotDraw(false);
		
		setOrientation(LinearLayout.HORIZONTAL);

	    // One params object is shared by all five buttons, so each gets the same right margin from
	    // settings.
	    int margin = SettingsManager.instance.getScaledSize();
	    
		LinearLayout.LayoutParams btnparams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		btnparams.setMargins(0, 0, margin, 0);
	    setGravity(Gravity.RIGHT);

        periodButton = new PressButton(getContext(), GlowAnchor.Bottom, R.drawable.btn_period_next_middle);
        // Only the period button gets an edge state and a long-click listener.
        periodButton.setEdgeState(SlideDirection.Down);
        periodButton.setOnClickListener(periodListener);
        periodButton.setOnLongClickListener(periodLongClickListener);
        periodButton.setLayoutParams(btnparams);
		addView(periodButton);
        
        startButton = new PressButton(getContext(), GlowAnchor.Bottom, R.drawable.btn_matchtimer_start_middle);
        startButton.setOnClickListener(startListener);
        startButton.setLayoutParams(btnparams);
		addView(startButton);

		pauseButton = new PressButton(getContext(), GlowAnchor.Bottom, R.drawable.btn_matchtimer_pause_middle);
        pauseButton.setOnClickListener(pauseListener);
        pauseButton.setLayoutParams(btnparams);
		addView(pauseButton);

		stopButton = new PressButton(getContext(), GlowAnchor.Bottom, R.drawable.btn_matchtimer_stop_middle);
        stopButton.setOnClickListener(stopListener);
        stopButton.setLayoutParams(btnparams);
		addView(stopButton);

		moreButton = new PressButton(getContext(), GlowAnchor.Bottom, R.drawable.btn_matchtimer_more_middle);
        moreButton.setOnClickListener(moreListener);
        moreButton.setLayoutParams(btnparams);
		addView(moreButton);

	}
	
	/**
	 * Text size equals the band height and the label is padded with a space on each side. The
	 * baseline sits where the font's full top-to-bottom box is vertically centered in the band.
	 * Lines are drawn only if the band is wider than the text: with w 200 and text width 80 they
	 * run 0 to 60 and 140 to 200 at mid-height.
	 */
	private void drawLabel(Canvas canvas, float x1, float y1, float x2, float y2, String label) {
		String str = " " + label + " ";
		float h = y2 - y1;
		float w = x2 - x1;
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setTextSize(h);
		p.setColor(SettingsManager.instance.getLightGrayColor());
		// Baseline offset that centers the text vertically in the label area
		Paint.FontMetrics metrics = p.getFontMetrics();
    	// h 40, top -37, bottom 9 gives box height 46, so 40 - (40 - 46)/2 - 9 = 34 from the band
    	// top.
    	float yCenter = h - (h - (metrics.bottom - metrics.top))/2 - metrics.bottom;
		float strw = p.measureText(str);
		if (w > strw) {		
			canvas.drawLine(x1, y1+(h/2), x1+(w/2)-(strw/2), y1+(h/2), p);//horizontal line
			canvas.drawLine(x1+(w/2)+(strw/2), y1+(h/2), x1+w, y1+(h/2), p);//horizontal line
		}
		p.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(str, x1+(w/2), y1+yCenter, p);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Bands use integer division: a button 100 high has a label band from 0 to 25 and ticks
		// from 12 to 25 below its top.
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(SettingsManager.instance.getLightGrayColor());
		// Period group
	    canvas.drawLine(periodButton.getLeft(),
	    		periodButton.getTop()+(periodButton.getHeight()/4)/2,
	    		periodButton.getLeft(),
	    		periodButton.getTop()+periodButton.getHeight()/4, p); //NW vertical line
	    canvas.drawLine(periodButton.getRight(),
	    		periodButton.getTop()+(periodButton.getHeight()/4)/2,
	    		periodButton.getRight(),
	    		periodButton.getTop()+periodButton.getHeight()/4, p);//NE vertical line

	    // Draw the period label
	    float x1, y1, x2, y2;
	    x1 = periodButton.getLeft();
	    y1 = periodButton.getTop();
	    x2 = periodButton.getRight();
	    y2 = periodButton.getTop()+periodButton.getHeight()/4;
	    drawLabel(canvas, x1, y1, x2, y2, getContext().getString(R.string.toolbar_period));
	    
	    // Match timer group
	    canvas.drawLine(startButton.getLeft(),
	    		startButton.getTop()+(startButton.getHeight()/4)/2,
	    		startButton.getLeft(),
	    		startButton.getTop()+startButton.getHeight()/4, p);//NW vertical line
	    canvas.drawLine(moreButton.getRight(),
	    		moreButton.getTop()+(moreButton.getHeight()/4)/2,
	    		moreButton.getRight(),
	    		moreButton.getTop()+moreButton.getHeight()/4, p);//NE vertical line

	    // Draw the match timer label
	    x1 = startButton.getLeft();
	    y1 = startButton.getTop();
	    x2 = moreButton.getRight();
	    y2 = startButton.getTop()+startButton.getHeight()/4;
	    drawLabel(canvas, x1, y1, x2, y2, getContext().getString(R.string.toolbar_matchtimer));
	}

}
