/*
 * Lays out a horizontal score bar with a left group (score button, then shot-clock button) and a
 * right group (shot-clock button, then score button). Each button sends its clicks to the shared
 * presenter through small listener classes, and the score buttons also open a score panel on long
 * press. The constructor must call each create method before setting that group's layout params,
 * because the group object is built there. After layout, onDraw reads each button's bounds to draw
 * two edge ticks and a caption in the button's bottom quarter, shifting the right group's x values
 * by a computed offset.
 */
package com.alvilia.lightscore.toolbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alvilia.lightscore.GlowAnchor;
import com.alvilia.lightscore.PressButton;
import com.alvilia.lightscore.R;
import com.alvilia.lightscore.SlideDirection;
import com.alvilia.lightscore.settings.SettingsManager;

public class ScoreToolbar extends LinearLayout {

	/**
	 * Built by createLeftButtons and createRightButtons, and null until the constructor calls
	 * them.
	 */
	private LinearLayout leftLayout = null;
	private LinearLayout rightLayout = null;
	
	private PressButton leftScoreButton = null;
	private PressButton leftShotClockButton = null;
	private PressButton rightScoreButton = null;
	private PressButton rightShotClockButton = null;
	
	/**
	 * Each listener keeps this toolbar and calls its presenter field when a click arrives.
	 */
	private OnClickListener leftScoreListener = new LeftScoreClickListener(this);
	private OnClickListener leftOffenseListener = new LeftOffenseClickListener(this);
	private OnClickListener rightOffenseListener = new RightOffenseClickListener(this);
	private OnLongClickListener leftScoreLongListener = new LeftScoreLongClickListener(this);
		
	private OnClickListener rightScoreListener = new RightScoreClickListener(this);
	private OnLongClickListener rightScoreLongListener = new RightScoreLongClickListener(this);
	
	/**
	 * Read by every listener in this package and set once in the constructor, before any button
	 * exists.
	 */
	ScoreboardPresenter presenter;
	
	public ScoreToolbar(Context context, ScoreboardPresenter presenter) {
		super(context);
		this.presenter = presenter;
		
		// Needed so that a LinearLayout runs onDraw at all; otherwise no ticks or captions appear.
		this.setWillNotDraw(false);
		this.setOrientation(HORIZONTAL);
		
		createLeftButtons();
		// The left group wraps its buttons' width and spans the full bar height.
		leftLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
		this.addView(leftLayout);
		
		createRightButtons();
		// A MATCH_PARENT width lets the right group take the width the left group leaves, and its
		// RIGHT gravity pins its buttons to the far end.
		rightLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		this.addView(rightLayout);
	}

	/**
	 * This uses the same steps as the buzzer bar: the text size equals the band height, the
	 * baseline centres the font's top-to-bottom extent, and side rules appear only when the band
	 * is wider than the padded text. For a 20 px band with font top -18 and bottom 5, the extent
	 * is 23 px, so the baseline sits 20 + 1.5 - 5 = 16.5 below y1.
	 */
	private void drawLabel(Canvas canvas, float x1, float y1, float x2, float y2, String text) {
    	
    	text = " " + text + " ";
    	
    	float height = y2 - y1;
    	float width = x2 - x1;
    	
    	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    	paint.setTextSize(height);
    	paint.setColor(SettingsManager.instance.getLightGrayColor());
    	
    	Paint.FontMetrics metrics = paint.getFontMetrics();
    	float textHeight = (metrics.bottom - metrics.top);
    	float bottom = height - ((height - textHeight) / 2) - metrics.bottom;

    	float textWidth = paint.measureText(text);
    	
    	// When the padded text is at least as wide as the band, no rules are drawn and the centred
    	// text may spill past both edges.
    	if (width > textWidth) {
    		canvas.drawLine(x1, y1 + height / 2, x1 + width / 2 - textWidth / 2, y1 + height / 2, paint);
    		canvas.drawLine(x1 + width / 2 + textWidth / 2, y1 + height / 2, x1 + width, y1 + height / 2, paint);
    	}
        paint.setTextAlign(Paint.Align.CENTER);    	
    	canvas.drawText(text, x1 + width / 2, y1 + bottom, paint);
	}    
    
    protected void createLeftButtons() {
		this.leftLayout = new LinearLayout(getContext());
		leftLayout.setOrientation(HORIZONTAL);
		leftLayout.setGravity(Gravity.LEFT);
		
		// One params object is shared by both buttons, so both get the same scaled left margin.
		int margin = SettingsManager.instance.getScaledSize();
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.setMargins(margin, 0, 0, 0);

        leftScoreButton = new PressButton(getContext(), GlowAnchor.Top, R.drawable.btn_score_add_middle);
        leftScoreButton.setEdgeState(SlideDirection.Up);
        leftScoreButton.setOnClickListener(leftScoreListener);
        leftScoreButton.setOnLongClickListener(leftScoreLongListener);
        leftScoreButton.setLayoutParams(buttonParams);
        leftLayout.addView(leftScoreButton);
        
        leftShotClockButton = new PressButton(getContext(), GlowAnchor.Top, R.drawable.btn_shotclock_stop_middle);
        // The shot-clock button uses the toolbar_rightoserver string both here and as its drawn
        // caption.
        leftShotClockButton.setContentDescription(getResources().getString(R.string.toolbar_rightoserver));
        leftShotClockButton.setOnClickListener(leftOffenseListener);
        leftShotClockButton.setLayoutParams(buttonParams);
        leftLayout.addView(leftShotClockButton);
    }
    
    protected void createRightButtons() {
		this.rightLayout = new LinearLayout(getContext());
		rightLayout.setOrientation(HORIZONTAL);
		rightLayout.setGravity(Gravity.RIGHT);
		
		int margin = SettingsManager.instance.getScaledSize();
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A right margin here mirrors the left group's left margin, and again one params object is
        // shared by both buttons.
        buttonParams.setMargins(0, 0, margin, 0);

        rightShotClockButton = new PressButton(getContext(), GlowAnchor.Top, R.drawable.btn_shotclock_stop_middle);
        rightShotClockButton.setContentDescription(getResources().getString(R.string.toolbar_rightoserver));
        rightShotClockButton.setOnClickListener(rightOffenseListener);
        rightShotClockButton.setLayoutParams(buttonParams);
        rightLayout.addView(rightShotClockButton);
        
        rightScoreButton = new PressButton(getContext(), GlowAnchor.Top, R.drawable.btn_score_add_middle);
        rightScoreButton.setEdgeState(SlideDirection.Up);
        rightScoreButton.setOnClickListener(rightScoreListener);
        rightScoreButton.setOnLongClickListener(rightScoreLongListener);
        rightScoreButton.setLayoutParams(buttonParams);
        rightLayout.addView(rightScoreButton);
    }

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
    	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    	paint.setColor(SettingsManager.instance.getLightGrayColor());
    	// Ticks run from a quarter to an eighth of the button height above its bottom. An 80 px
    	// button gets ticks from bottom-20 to bottom-10, beside a caption band from bottom-20 to
    	// bottom.
    	canvas.drawLine(leftScoreButton.getLeft(), leftScoreButton.getBottom() - leftScoreButton.getHeight() / 4, leftScoreButton.getLeft(), leftScoreButton.getBottom() - leftScoreButton.getHeight() / 4 / 2, paint);
    	canvas.drawLine(leftScoreButton.getRight(), leftScoreButton.getBottom() - leftScoreButton.getHeight() / 4, leftScoreButton.getRight(), leftScoreButton.getBottom() - leftScoreButton.getHeight() / 4 / 2, paint);
    	
    	drawLabel(canvas, leftScoreButton.getLeft(), leftScoreButton.getBottom() - leftScoreButton.getHeight() / 4, leftScoreButton.getRight(), leftScoreButton.getBottom(), getContext().getString(R.string.toolbar_score));

    	canvas.drawLine(leftShotClockButton.getLeft(), leftShotClockButton.getBottom() - leftShotClockButton.getHeight() / 4, leftShotClockButton.getLeft(), leftShotClockButton.getBottom() - leftShotClockButton.getHeight() / 4 / 2, paint);
    	canvas.drawLine(leftShotClockButton.getRight(), leftShotClockButton.getBottom() - leftShotClockButton.getHeight() / 4, leftShotClockButton.getRight(), leftShotClockButton.getBottom() - leftShotClockButton.getHeight() / 4 / 2, paint);
    	
    	drawLabel(canvas, leftShotClockButton.getLeft(), leftShotClockButton.getBottom() - leftShotClockButton.getHeight() / 4, leftShotClockButton.getRight(), leftShotClockButton.getBottom(), getContext().getString(R.string.toolbar_rightoserver));

    	// The offset is the right group's width minus the shot-clock button's left inside it (for
    	// example 500 - 340 = 160), and it is added to every x of both right-hand buttons.
    	float offset = rightLayout.getWidth() - rightShotClockButton.getLeft();
    	canvas.drawLine(offset + rightShotClockButton.getLeft(), rightShotClockButton.getBottom() - rightShotClockButton.getHeight() / 4, offset + rightShotClockButton.getLeft(), rightShotClockButton.getBottom() - rightShotClockButton.getHeight() / 4 / 2, paint);
    	canvas.drawLine(offset + rightShotClockButton.getRight(), rightShotClockButton.getBottom() - rightShotClockButton.getHeight() / 4, offset + rightShotClockButton.getRight(), rightShotClockButton.getBottom() - rightShotClockButton.getHeight() / 4 / 2, paint);
    	
    	drawLabel(canvas, offset + rightShotClockButton.getLeft(), rightShotClockButton.getBottom() - rightShotClockButton.getHeight() / 4, offset + rightShotClockButton.getRight(), rightShotClockButton.getBottom(), getContext().getString(R.string.toolbar_rightoserver));

    	canvas.drawLine(offset + rightScoreButton.getLeft(), rightScoreButton.getBottom() - rightScoreButton.getHeight() / 4, offset + rightScoreButton.getLeft(), rightScoreButton.getBottom() - rightScoreButton.getHeight() / 4 / 2, paint);
    	canvas.drawLine(offset + rightScoreButton.getRight(), rightScoreButton.getBottom() - rightScoreButton.getHeight() / 4, offset + rightScoreButton.getRight(), rightScoreButton.getBottom() - rightScoreButton.getHeight() / 4 / 2, paint);
    	
    	drawLabel(canvas, offset + rightScoreButton.getLeft(), rightScoreButton.getBottom() - rightScoreButton.getHeight() / 4, offset + rightScoreButton.getRight(), rightScoreButton.getBottom(), getContext().getString(R.string.toolbar_score));

	}
}
