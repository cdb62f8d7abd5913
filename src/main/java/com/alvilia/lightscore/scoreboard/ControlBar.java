/*
 * Horizontal, right-aligned bar of three buttons whose clicks reach the ScoreboardController in
 * actions through small listener classes: swapSides, sendHorn and nextPeriod. A long press on the
 * third button opens a PeriodMenu. onDraw labels each button with a caption centred in a
 * horizontal rule across the button's top quarter. Short ticks at the button's two edges join that
 * rule, so each label reads as a bracket over its button.
 */
package com.alvilia.lightscore.scoreboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.alvilia.lightscore.GlowAnchor;
import com.alvilia.lightscore.PressButton;
import com.alvilia.lightscore.R;
import com.alvilia.lightscore.SlideDirection;
import com.alvilia.lightscore.settings.SettingsManager;

public class ControlBar extends LinearLayout {

	private PressButton exchangeButton = null;
	private PressButton buzzerButton = null;
	private PressButton periodButton = null;

	/**
	 * These initializers run after super(context) but before the constructor body, so actions is
	 * still null here; the listeners read it only later, when a click arrives.
	 */
	private OnClickListener exchangeListener = new ExchangeClickListener(this);
	private OnClickListener buzzerListener = new BuzzerClickListener(this);
	private OnClickListener periodListener = new PeriodClickListener(this);
	private OnLongClickListener periodLongListener = new PeriodLongClickListener(this);

	ScoreboardController actions;

	public ControlBar(Context context, ScoreboardController actions)
	{
		super(context);
		this.actions = actions;

		setWillNotDraw(false);
		setOrientation(HORIZONTAL);

		// One LayoutParams object is shared by all three buttons, so each gets the same right
		// margin of the scaled size, the last button included.
		int margin = SettingsManager.instance.getScaledSize();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, margin, 0);
		
		// Right gravity packs the buttons against the bar's right edge when the bar is wider than
		// they are.
		setGravity(Gravity.RIGHT);
		
		exchangeButton = new PressButton(getContext(), GlowAnchor.Bottom, R.drawable.btn_exchange_middle);
		exchangeButton.setOnClickListener(exchangeListener);
		exchangeButton.setLayoutParams(params);
		addView(exchangeButton);
		
		buzzerButton = new PressButton(getContext(), GlowAnchor.Bottom, R.drawable.btn_buzzer_middle);
		buzzerButton.setOnClickListener(buzzerListener);
		buzzerButton.setLayoutParams(params);
		addView(buzzerButton);
		
		periodButton = new PressButton(getContext(), GlowAnchor.Bottom, R.drawable.btn_period_next_middle);
		periodButton.setEdgeState(SlideDirection.Down);
		periodButton.setOnClickListener(periodListener);
		// A short click advances the period, while a long press opens the period menu instead,
		// because the long-click listener returns true.
		periodButton.setOnLongClickListener(periodLongListener);
		periodButton.setLayoutParams(params);
		addView(periodButton);
	}

	/**
	 * Draws caption centred in the box from (x1,y1) to (x2,y2), with text size equal to the box
	 * height and a rule on each side at mid-height when the text fits.
	 */
	private void drawCaption(Canvas canvas, float x1, float y1, float x2, float y2, String caption)
	{
		// The measured width below includes these spaces, so each rule stops one space short of
		// the glyphs.
		caption = " " + caption + " ";
		
		float height = y2 - y1;
		float fullwidth = x2 - x1;
		
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(height);
		paint.setColor(SettingsManager.instance.getLightGrayColor());
		Paint.FontMetrics metrics = paint.getFontMetrics();
		
		float space = (height - (metrics.bottom - metrics.top));
		
		// Centres the font's top-to-bottom extent in the box. For height 40 with metrics top -42
		// and bottom 11, space is -13 and the baseline sits 35.5 below y1, which puts the font top
		// 6.5 above y1.
		float ybaseline = height - (space / 2) - metrics.bottom;
		
		float xCaption = paint.measureText(caption);
		// Left edge of the centred caption. For x1 100, x2 300 and an 80-pixel caption, xCap is
		// 160, so the rules run from 100 to 160 and from 240 to 300.
		float xCap = ((fullwidth / 2) - (xCaption / 2)) + x1;
		
		// When the caption is as wide as the box or wider, no rules are drawn and the centred text
		// spills past both edges.
		if (fullwidth > xCaption)
		{
			canvas.drawLine(x1, y1 + (height / 2), xCap, y1 + (height / 2), paint);
			canvas.drawLine(xCap + xCaption, y1 + (height / 2), x1 + fullwidth, y1 + (height / 2), paint);
		}
		
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(caption, x1 + (fullwidth / 2), y1 + ybaseline, paint);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// This only runs because the constructor calls setWillNotDraw(false). Children draw after
		// this method, so the buttons cover any line drawn under them.
		super.onDraw(canvas);

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(SettingsManager.instance.getLightGrayColor());

		// Exchange
		canvas.drawLine(
				exchangeButton.getLeft(), exchangeButton.getTop() + exchangeButton.getHeight()/4/2,
				exchangeButton.getLeft(), exchangeButton.getTop() + exchangeButton.getHeight()/4, paint);
		// Together with the left tick, this brackets the band. For a 96-pixel button both ticks
		// run from top+12 (the rule's height) to top+24 (the band's bottom). With integer
		// division, a 100-pixel button gives 12 while the rule sits at 12.5.
		canvas.drawLine(
				exchangeButton.getRight(), exchangeButton.getTop() + exchangeButton.getHeight()/4/2,
				exchangeButton.getRight(), exchangeButton.getTop() + exchangeButton.getHeight()/4, paint);
		
		// The caption band is the button's top quarter, so the rule at its middle meets the upper
		// ends of the ticks.
		drawCaption(canvas,
				exchangeButton.getLeft(),
				exchangeButton.getTop(),
				exchangeButton.getRight(),
				exchangeButton.getTop() + exchangeButton.getHeight()/4,
				getContext().getString(R.string.toolbar_exchange));
		
		// Buzzer
		canvas.drawLine(
				buzzerButton.getLeft(), buzzerButton.getTop() + buzzerButton.getHeight()/4/2,
				buzzerButton.getLeft(), buzzerButton.getTop() + buzzerButton.getHeight()/4, paint);
		canvas.drawLine(
				buzzerButton.getRight(), buzzerButton.getTop() + buzzerButton.getHeight()/4/2,
				buzzerButton.getRight(), buzzerButton.getTop() + buzzerButton.getHeight()/4, paint);
		
		drawCaption(canvas,
				buzzerButton.getLeft(),
				buzzerButton.getTop(),
				buzzerButton.getRight(),
				buzzerButton.getTop() + buzzerButton.getHeight()/4,
				getContext().getString(R.string.toolbar_buzzer));
		
		// Period
		canvas.drawLine(
				periodButton.getLeft(), periodButton.getTop() + periodButton.getHeight()/4/2,
				periodButton.getLeft(), periodButton.getTop() + periodButton.getHeight()/4, paint);
		canvas.drawLine(
				periodButton.getRight(), periodButton.getTop() + periodButton.getHeight()/4/2,
				periodButton.getRight(), periodButton.getTop() + periodButton.getHeight()/4, paint);
		
		// Caption text is looked up from resources again on every draw.
		drawCaption(canvas,
				periodButton.getLeft(),
				periodButton.getTop(),
				periodButton.getRight(),
				periodButton.getTop() + periodButton.getHeight()/4,
				getContext().getString(R.string.toolbar_period));
	}
}
