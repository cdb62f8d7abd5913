/*
 * Horizontal toolbar of two mirrored rows of six buttons: score, foul and four shotclock buttons
 * on the left, and the same set in reverse order on the right. The constructor fills the row and
 * button fields through buildLeftRow and buildRightRow, and onDraw reads them, so both builders
 * must have run before the first draw. onDraw draws bracket captions across the bottom quarter of
 * the buttons: one each for score and foul, and one per side spanning the four shotclock buttons.
 */
package com.alvilia.lightscore.ui;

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

public class ScoreToolbar extends LinearLayout {

	/**
	 * Row containers created by the build methods; the constructor adds leftRow first, so it sits
	 * left of rightRow.
	 */
	private LinearLayout leftRow = null;
	private LinearLayout rightRow = null;

	/**
	 * Each button field is assigned in a build method and read in onDraw to place the captions.
	 */
	private PressButton scoreAddButton = null;

	private PressButton foulAddButton = null;

	private PressButton shotclockStartLeftButton = null;
	private PressButton shotclockPauseLeftButton = null;
	private PressButton shotclockResetLeftButton = null;
	private PressButton shotclockStopLeftButton = null;

	private PressButton scoreAddRightButton = null;

	private PressButton foulAddRightButton = null;

	private PressButton shotclockStartRightButton = null;
	private PressButton shotclockPauseRightButton = null;
	private PressButton shotclockResetRightButton = null;
	private PressButton shotclockStopRightButton = null;

	/**
	 * These initializers run before the constructor body, so each listener receives this toolbar
	 * while host is still null; host is set before any click can arrive.
	 */
	private OnClickListener scoreAddClick = new LeftScoreClickListener(this);
	private OnLongClickListener scoreAddLongClick = new LeftScoreLongClickListener(this);

	private OnClickListener foulAddClick = new LeftFoulsClickListener(this);
	private OnLongClickListener foulAddLongClick = new LeftFoulsLongClickListener(this);

	private OnClickListener shotclockStartClick = new LeftPossessionClickListener(this);
	private OnClickListener shotclockPauseClick = new LeftShotClockToggleClickListener(this);
	private OnClickListener shotclockResetClick = new LeftShotClock24ClickListener(this);
	private OnLongClickListener shotclockResetLongClick = new LeftShotClockMenuLongClickListener(this);
	private OnClickListener shotclockStopClick = new LeftShotClockClearClickListener(this);

	private OnClickListener scoreAddRightClick = new RightScoreClickListener(this);
	private OnLongClickListener scoreAddRightLongClick = new RightScoreLongClickListener(this);

	private OnClickListener foulAddRightClick = new RightFoulsClickListener(this);
	private OnLongClickListener foulAddRightLongClick = new RightFoulsLongClickListener(this);

	private OnClickListener shotclockStartRightClick = new RightPossessionClickListener(this);
	private OnClickListener shotclockPauseRightClick = new RightShotClockToggleClickListener(this);
	private OnClickListener shotclockResetRightClick = new RightShotClock24ClickListener(this);
	private OnLongClickListener shotclockResetRightLongClick = new RightShotClockMenuLongClickListener(this);
	private OnClickListener shotclockStopRightClick = new RightShotClockClearClickListener(this);

	ScoreboardPresenter host;

	/**
	 * Builds and adds leftRow and then rightRow. setWillNotDraw(false) is needed because a
	 * LinearLayout otherwise skips onDraw, and no captions would appear.
	 */
	public ScoreToolbar(Context context, ScoreboardPresenter host) {
		super(context);
		this.host = host;

		setWillNotDraw(false);
		setOrientation(HORIZONTAL);

		// buildLeftRow creates leftRow, so it must come before the layout params are set on it.
		buildLeftRow();
		// The left row wraps its width to its six buttons and takes the toolbar's full height.
		leftRow.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		addView(leftRow);

		buildRightRow();
		// MATCH_PARENT width, together with the right gravity set in buildRightRow, pushes the
		// right buttons toward the toolbar's right edge.
		rightRow.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(rightRow);
	}
	
	/**
	 * Same layout math as ControlBar.drawCaption: text sized to the box height and centred, with a
	 * rule on each side at mid-height when the text fits.
	 */
	private void drawCaption(Canvas canvas, float x1, float y1, float x2, float y2, String caption)
	{
		// The padding spaces count in the measured width, so each rule stops one space short of
		// the glyphs.
		caption = " " + caption + " ";
		
		float height = y2 - y1;
		float fullwidth = x2 - x1;
		
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(height);
		paint.setColor(SettingsManager.instance.getLightGrayColor());
		Paint.FontMetrics metrics = paint.getFontMetrics();
		
		float space = (height - (metrics.bottom - metrics.top));
		
		// Centres the font's top-to-bottom extent in the box. For height 24 with metrics top -25
		// and bottom 6, space is -7 and the baseline sits 21.5 below y1, which puts the font top
		// 3.5 above y1.
		float ybaseline = height - (space / 2) - metrics.bottom;
		
		float xCaption = paint.measureText(caption);
		// Left edge of the centred caption. For x1 100, x2 300 and a 60-pixel caption, this gives
		// 170, so the rules run from 100 to 170 and from 230 to 300.
		float xCap = ((fullwidth / 2) - (xCaption / 2)) + x1;
		
		// The rules are skipped when the caption is at least as wide as the box; the text is still
		// drawn and overhangs both sides.
		if (fullwidth > xCaption)
		{
			canvas.drawLine(x1, y1 + (height / 2), xCap, y1 + (height / 2), paint);
			canvas.drawLine(xCap + xCaption, y1 + (height / 2), x1 + fullwidth, y1 + (height / 2), paint);
		}
		
		// Centre alignment makes the x passed to drawText the text's midpoint, which matches the
		// centring used for xCap.
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(caption, x1 + (fullwidth / 2), y1 + ybaseline, paint);
	}

	/**
	 * Fills leftRow with score, foul, start, pause, reset and stop, left to right. onDraw relies
	 * on start and stop being the outer ends of the shotclock group.
	 */
	protected void buildLeftRow() {
		leftRow = new LinearLayout(getContext());
		leftRow.setOrientation(HORIZONTAL);
		leftRow.setGravity(Gravity.LEFT);

		int margin = SettingsManager.instance.getScaledSize();
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// One params object is shared by all six buttons, giving each the same left margin, so the
		// first button is also inset from the row's left edge.
		buttonParams.setMargins(margin, 0, 0, 0);

		scoreAddButton = new PressButton(getContext(), GlowAnchor.Top, R.drawable.btn_score_add_middle);
		// Edge state is set only on the buttons that also get a long-click listener: score, foul
		// and reset.
		scoreAddButton.setEdgeState(SlideDirection.Up);

		scoreAddButton.setOnClickListener(scoreAddClick);
		scoreAddButton.setOnLongClickListener(scoreAddLongClick);

		scoreAddButton.setLayoutParams(buttonParams);

		leftRow.addView(scoreAddButton);

		foulAddButton = new PressButton(getContext(), GlowAnchor.Top, R.drawable.btn_foul_add_middle);
		foulAddButton.setEdgeState(SlideDirection.Up);

		foulAddButton.setOnClickListener(foulAddClick);
		foulAddButton.setOnLongClickListener(foulAddLongClick);

		foulAddButton.setLayoutParams(buttonParams);

		leftRow.addView(foulAddButton);

		shotclockStartLeftButton = new PressButton(getContext(), GlowAnchor.Top, R.drawable.btn_shotclock_startl_middle);
		shotclockStartLeftButton.setOnClickListener(shotclockStartClick);
		shotclockStartLeftButton.setLayoutParams(buttonParams);
		leftRow.addView(shotclockStartLeftButton);

		shotclockPauseLeftButton = new PressButton(getContext(), GlowAnchor.Top, R.drawable.btn_shotclock_pause_middle);
		shotclockPauseLeftButton.setOnClickListener(shotclockPauseClick);
		shotclockPauseLeftButton.setLayoutParams(buttonParams);
		leftRow.addView(shotclockPauseLeftButton);

		shotclockResetLeftButton = new PressButton(getContext(), GlowAnchor.Top, R.drawable.btn_shotclock_reset24_middle);
		shotclockResetLeftButton.setEdgeState(SlideDirection.Up);
		shotclockResetLeftButton.setOnClickListener(shotclockResetClick);
		shotclockResetLeftButton.setOnLongClickListener(shotclockResetLongClick);
		shotclockResetLeftButton.setLayoutParams(buttonParams);
		leftRow.addView(shotclockResetLeftButton);

		shotclockStopLeftButton = new PressButton(getContext(), GlowAnchor.Top, R.drawable.btn_shotclock_stop_middle);
		shotclockStopLeftButton.setOnClickListener(shotclockStopClick);
		shotclockStopLeftButton.setLayoutParams(buttonParams);
		leftRow.addView(shotclockStopLeftButton);
	}

	/**
	 * Mirror of buildLeftRow: the same six kinds of button are added in reverse order, each wired
	 * to the right-side listener fields, so score ends up outermost at the right edge.
	 */
	protected void buildRightRow() {
		rightRow = new LinearLayout(getContext());
		rightRow.setOrientation(HORIZONTAL);
		rightRow.setGravity(Gravity.RIGHT);

		int margin = SettingsManager.instance.getScaledSize();
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Margins go on the right here, so the last-added score button sits one margin in from the
		// row's right edge.
		buttonParams.setMargins(0, 0, margin, 0);

		shotclockStopRightButton = new PressButton(getContext(), GlowAnchor.Top, R.drawable.btn_shotclock_stop_middle);
		shotclockStopRightButton.setOnClickListener(shotclockStopRightClick);
		shotclockStopRightButton.setLayoutParams(buttonParams);
		rightRow.addView(shotclockStopRightButton);

		shotclockResetRightButton = new PressButton(getContext(), GlowAnchor.Top, R.drawable.btn_shotclock_reset24_middle);
		shotclockResetRightButton.setEdgeState(SlideDirection.Up);
		shotclockResetRightButton.setOnClickListener(shotclockResetRightClick);
		shotclockResetRightButton.setOnLongClickListener(shotclockResetRightLongClick);
		shotclockResetRightButton.setLayoutParams(buttonParams);
		rightRow.addView(shotclockResetRightButton);

		shotclockPauseRightButton = new PressButton(getContext(), GlowAnchor.Top, R.drawable.btn_shotclock_pause_middle);
		shotclockPauseRightButton.setOnClickListener(shotclockPauseRightClick);
		shotclockPauseRightButton.setLayoutParams(buttonParams);
		rightRow.addView(shotclockPauseRightButton);

		shotclockStartRightButton = new PressButton(getContext(), GlowAnchor.Top, R.drawable.btn_shotclock_startr_middle);
		shotclockStartRightButton.setOnClickListener(shotclockStartRightClick);
		shotclockStartRightButton.setLayoutParams(buttonParams);
		rightRow.addView(shotclockStartRightButton);

		foulAddRightButton = new PressButton(getContext(), GlowAnchor.Top, R.drawable.btn_foul_add_middle);
		foulAddRightButton.setEdgeState(SlideDirection.Up);

		foulAddRightButton.setOnClickListener(foulAddRightClick);
		foulAddRightButton.setOnLongClickListener(foulAddRightLongClick);

		foulAddRightButton.setLayoutParams(buttonParams);

		rightRow.addView(foulAddRightButton);

		scoreAddRightButton = new PressButton(getContext(), GlowAnchor.Top, R.drawable.btn_score_add_middle);
		scoreAddRightButton.setEdgeState(SlideDirection.Up);

		scoreAddRightButton.setOnClickListener(scoreAddRightClick);
		scoreAddRightButton.setOnLongClickListener(scoreAddRightLongClick);

		scoreAddRightButton.setLayoutParams(buttonParams);

		rightRow.addView(scoreAddRightButton);
	}

	/**
	 * Button positions are read from the last layout pass on every frame. Children draw after this
	 * method, so the buttons paint over any overlapping lines.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(SettingsManager.instance.getLightGrayColor());

		// Left-row positions are relative to leftRow and are used here without any shift. Ticks
		// run from the caption band's top down to its rule: a 96-pixel button ending at 96 gives
		// ticks from 72 to 84 and a band from 72 to 96.
		canvas.drawLine(
				scoreAddButton.getLeft(), scoreAddButton.getBottom() - scoreAddButton.getHeight()/4,
				scoreAddButton.getLeft(), scoreAddButton.getBottom() - scoreAddButton.getHeight()/4/2, paint);
		canvas.drawLine(
				scoreAddButton.getRight(), scoreAddButton.getBottom() - scoreAddButton.getHeight()/4,
				scoreAddButton.getRight(), scoreAddButton.getBottom() - scoreAddButton.getHeight()/4/2, paint);
		
		// The band is the bottom quarter of the button, the opposite of ControlBar's top-quarter
		// captions.
		drawCaption(canvas,
				scoreAddButton.getLeft(),
				scoreAddButton.getBottom() - scoreAddButton.getHeight()/4,
				scoreAddButton.getRight(),
				scoreAddButton.getBottom(),
				getContext().getString(R.string.toolbar_score));

		canvas.drawLine(
				foulAddButton.getLeft(), foulAddButton.getBottom() - foulAddButton.getHeight()/4,
				foulAddButton.getLeft(), foulAddButton.getBottom() - foulAddButton.getHeight()/4/2, paint);
		canvas.drawLine(
				foulAddButton.getRight(), foulAddButton.getBottom() - foulAddButton.getHeight()/4,
				foulAddButton.getRight(), foulAddButton.getBottom() - foulAddButton.getHeight()/4/2, paint);
		
		drawCaption(canvas,
				foulAddButton.getLeft(),
				foulAddButton.getBottom() - foulAddButton.getHeight()/4,
				foulAddButton.getRight(),
				foulAddButton.getBottom(),
				getContext().getString(R.string.toolbar_foul));
		
		// Only the outer edges of the shotclock group get ticks: the start button's left edge and
		// the stop button's right edge.
		canvas.drawLine(shotclockStartLeftButton.getLeft(), shotclockStartLeftButton.getBottom() -
				shotclockStartLeftButton.getHeight()/4, shotclockStartLeftButton.getLeft(), shotclockStartLeftButton.getBottom() -
				shotclockStartLeftButton.getHeight()/4/2, paint);
		
		canvas.drawLine(shotclockStopLeftButton.getRight(), shotclockStopLeftButton.getBottom() -
				shotclockStopLeftButton.getHeight()/4, shotclockStopLeftButton.getRight(), shotclockStopLeftButton.getBottom() -
				shotclockStopLeftButton.getHeight()/4/2, paint);
		
		// One caption spans all four shotclock buttons, from the start button's left edge to the
		// stop button's right edge; its vertical bounds come from the start button alone.
		drawCaption(canvas,
				shotclockStartLeftButton.getLeft(),
				shotclockStartLeftButton.getBottom() - shotclockStartLeftButton.getHeight()/4,
				shotclockStopLeftButton.getRight(),
				shotclockStartLeftButton.getBottom(),
				getContext().getString(R.string.toolbar_shotclock));

		// The right row's buttons are positioned relative to the right row, so shift them into this view's coordinates
		float rightOffset = rightRow.getWidth() - shotclockStopRightButton.getLeft();

		canvas.drawLine(rightOffset + shotclockStopRightButton.getLeft(), shotclockStopRightButton.getBottom() - shotclockStopRightButton.getHeight()/4,
				rightOffset + shotclockStopRightButton.getLeft(), shotclockStopRightButton.getBottom() - shotclockStopRightButton.getHeight()/4/2, paint);
		// As on the left, ticks mark only the outer ends of the shotclock group, here the stop
		// button's left edge and the start button's right edge.
		canvas.drawLine(rightOffset + shotclockStartRightButton.getRight(), shotclockStartRightButton.getBottom() -
				shotclockStartRightButton.getHeight()/4, rightOffset + shotclockStartRightButton.getRight(), shotclockStartRightButton.getBottom() -
				shotclockStartRightButton.getHeight()/4/2, paint);
		
		// The caption spans from stop to start because the right row holds the group in reverse
		// order.
		drawCaption(canvas,
				rightOffset + shotclockStopRightButton.getLeft(),
				shotclockStopRightButton.getBottom() - shotclockStopRightButton.getHeight()/4,
				rightOffset + shotclockStartRightButton.getRight(),
				shotclockStopRightButton.getBottom(),
				getContext().getString(R.string.toolbar_shotclock));

		// The right foul and score buttons each get their own bracket and caption, shifted by the
		// same offset.
		canvas.drawLine(rightOffset + foulAddRightButton.getLeft(), foulAddRightButton.getBottom() - foulAddRightButton.getHeight()/4,
				rightOffset + foulAddRightButton.getLeft(), foulAddRightButton.getBottom() - foulAddRightButton.getHeight()/4/2, paint);
		canvas.drawLine(rightOffset + foulAddRightButton.getRight(), foulAddRightButton.getBottom() - foulAddRightButton.getHeight()/4,
				rightOffset + foulAddRightButton.getRight(), foulAddRightButton.getBottom() - foulAddRightButton.getHeight()/4/2, paint);
		
		drawCaption(canvas,
				rightOffset + foulAddRightButton.getLeft(),
				foulAddRightButton.getBottom() - foulAddRightButton.getHeight()/4,
				rightOffset + foulAddRightButton.getRight(),
				foulAddRightButton.getBottom(),
				getContext().getString(R.string.toolbar_foul));

		canvas.drawLine(rightOffset + scoreAddRightButton.getLeft(), scoreAddRightButton.getBottom() - scoreAddRightButton.getHeight()/4,
				rightOffset + scoreAddRightButton.getLeft(), scoreAddRightButton.getBottom() - scoreAddRightButton.getHeight()/4/2, paint);
		canvas.drawLine(rightOffset + scoreAddRightButton.getRight(), scoreAddRightButton.getBottom() - scoreAddRightButton.getHeight()/4,
				rightOffset + scoreAddRightButton.getRight(), scoreAddRightButton.getBottom() - scoreAddRightButton.getHeight()/4/2, paint);
		
		drawCaption(canvas,
				rightOffset + scoreAddRightButton.getLeft(),
				scoreAddRightButton.getBottom() - scoreAddRightButton.getHeight()/4,
				rightOffset + scoreAddRightButton.getRight(),
				scoreAddRightButton.getBottom(),
				getContext().getString(R.string.toolbar_score));
	}

}
