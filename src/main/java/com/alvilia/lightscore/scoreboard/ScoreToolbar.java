/*
 * Lays out a horizontal toolbar with two button groups, one for each side, and draws small
 * captions under the buttons. Each group has a score button and a clock button. A tap on the score
 * button adds a point, a long press opens the ScoreMenu, and the clock button marks that side as
 * on offense. Every action goes through the shared ScoreboardController held in controller. The
 * groups mirror each other, so both score buttons sit at the outer edges. onDraw then adds edge
 * ticks and a centred label in the bottom quarter of each button.
 */
package com.alvilia.lightscore.scoreboard;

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

	private LinearLayout leftGroup = null;
	private LinearLayout rightGroup = null;
	private PressButton leftScoreButton = null;
	private PressButton leftClockButton = null;
	private PressButton rightScoreButton = null;
	private PressButton rightClockButton = null;
	
	/**
	 * The listeners are built in field initializers, before the constructor assigns controller.
	 * They read toolbar.controller only when clicked, so they see the assigned value.
	 */
	private OnClickListener leftIncrementListener = new LeftIncrementListener(this);

	private OnLongClickListener leftLongClickListener = new LeftLongClickListener(this);
	
	private OnClickListener leftOffenseListener = new LeftOffenseListener(this);
	
	private OnClickListener rightOffenseListener = new RightOffenseListener(this);
	
	private OnClickListener rightIncrementListener = new RightIncrementListener(this);

	private OnLongClickListener rightLongClickListener = new RightLongClickListener(this);
	
	/**
	 * The listener classes in this package read this field directly on every click.
	 */
	ScoreboardController controller;
	
	public ScoreToolbar(Context context, ScoreboardController controller) {
		super(context);
		this.controller = controller;
		this.setWillNotDraw(false);
		this.setOrientation(HORIZONTAL);
		// Must run before the next line, because leftGroup is null until initLeftGroup creates it.
		initLeftGroup();
		leftGroup.setLayoutParams(new LinearLayout.LayoutParams
				(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
		addView(leftGroup);
		initRightGroup();
		// The right group fills the remaining width and, with its right gravity, pushes its
		// buttons to the far edge.
		rightGroup.setLayoutParams(new LinearLayout.LayoutParams
				(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		addView(rightGroup);
	}

	/**
	 * Draws text centred in the given band, with a horizontal rule on each side of the text at
	 * mid-height.
	 */
	private void drawLabel(Canvas canvas, float left, float top, float right, float bottom, String label) {
		
		// The padding spaces widen the measured text, so the side rules stop short of the letters.
		label = " " + label + " ";
		float height = bottom - top;
		float width = right - left;
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The text size equals the band height, so the font box roughly fills the band.
		paint.setTextSize(height);
		paint.setColor(SettingsManager.instance.getLightGrayColor());
		Paint.FontMetrics fm = paint.getFontMetrics();
		// The font box is centred vertically. For example, with height 20, fm.top -18 and
		// fm.bottom 5, the box is 23, gap is -1.5 and baseline is 20 + 1.5 - 5 = 16.5.
		float gap = (height - (fm.bottom - fm.top)) / 2;
		float baseline = height - gap - fm.bottom;
		
		float labelWidth = paint.measureText(label);
		// The side rules are drawn only when the band is wider than the padded label; otherwise
		// just the text is drawn.
		if (width > labelWidth) {
			canvas.drawLine(left, top + (height) / 2f, left + (width) / 2 - (labelWidth) / 2, top + (height) / 2f, paint);
			canvas.drawLine(left + (width) / 2 + (labelWidth) / 2, top + (height) / 2f, left + width, top + (height) / 2f, paint);
		}
		paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(label, left + width / 2, top + baseline, paint);
	}
	
	protected void initLeftGroup() {
		leftGroup = new LinearLayout(getContext());
		leftGroup.setOrientation(HORIZONTAL);
		leftGroup.setGravity(Gravity.LEFT);

		// The scaled size from settings becomes this group's margin, applied on its left edge
		// only.
		int padding = SettingsManager.instance.getScaledSize();
		// One params object is shared by both buttons, so both get the same left margin.
		LinearLayout.LayoutParams params = 
			new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(padding, 0, 0, 0);
		
	// Score button: a tap adds a point, and a long press opens the ScoreMenu for the left side.
	leftScoreButton = new PressButton(getContext(), GlowAnchor.Top, R.drawable.btn_score_add_middle);
	leftScoreButton.setEdgeState(SlideDirection.Up);
	leftScoreButton.setOnClickListener(leftIncrementListener);
	leftScoreButton.setOnLongClickListener(leftLongClickListener);
	leftScoreButton.setLayoutParams(params);
	leftGroup.addView(leftScoreButton);

	// The clock button sets the left offense; its accessibility description and its drawn label
	// both use toolbar_rightoserver.
	leftClockButton = new PressButton(getContext(), GlowAnchor.Top, R.drawable.btn_shotclock_stop_middle);
	leftClockButton.setContentDescription(getResources().getString(R.string.toolbar_rightoserver));
	leftClockButton.setOnClickListener(leftOffenseListener);
	leftClockButton.setLayoutParams(params);
	leftGroup.addView(leftClockButton);
	}
	
	protected void initRightGroup() {
		rightGroup = new LinearLayout(getContext());
		rightGroup.setOrientation(HORIZONTAL);
		rightGroup.setGravity(Gravity.RIGHT);

		int padding = SettingsManager.instance.getScaledSize();
		LinearLayout.LayoutParams params = 
			new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Right margin only, mirroring the left group's left margin.
		params.setMargins(0, 0, padding, 0);

	// Added before the score button, the reverse of the left group's order, so the score buttons
	// end up at the outer edges.
	rightClockButton = new PressButton(getContext(), GlowAnchor.Top, R.drawable.btn_shotclock_stop_middle);
	rightClockButton.setContentDescription(getResources().getString(R.string.toolbar_rightoserver));
	rightClockButton.setOnClickListener(rightOffenseListener);
	rightClockButton.setLayoutParams(params);
	rightGroup.addView(rightClockButton);
	
	// Score button: a tap adds a point, and a long press opens the ScoreMenu for the right side.
	rightScoreButton = new PressButton(getContext(), GlowAnchor.Top, R.drawable.btn_score_add_middle);
	rightScoreButton.setEdgeState(SlideDirection.Up);
	rightScoreButton.setOnClickListener(rightIncrementListener);
	rightScoreButton.setOnLongClickListener(rightLongClickListener);
	rightScoreButton.setLayoutParams(params);
	rightGroup.addView(rightScoreButton);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(SettingsManager.instance.getLightGrayColor());
		canvas.drawLine(leftScoreButton.getLeft(), leftScoreButton.getBottom() - leftScoreButton.getHeight()/4, 
				leftScoreButton.getLeft(), leftScoreButton.getBottom() - leftScoreButton.getHeight()/4/2, paint);
		canvas.drawLine(leftScoreButton.getRight(), leftScoreButton.getBottom() - leftScoreButton.getHeight()/4, 
				leftScoreButton.getRight(), leftScoreButton.getBottom() - leftScoreButton.getHeight()/4/2, paint);
		drawLabel(canvas, leftScoreButton.getLeft(), leftScoreButton.getBottom() - leftScoreButton.getHeight()/4, 
				leftScoreButton.getRight(), leftScoreButton.getBottom(), getContext().getString(R.string.toolbar_score));

		canvas.drawLine(leftClockButton.getLeft(), leftClockButton.getBottom() - leftClockButton.getHeight()/4, 
				leftClockButton.getLeft(), leftClockButton.getBottom() - leftClockButton.getHeight()/4/2, paint);
		canvas.drawLine(leftClockButton.getRight(), leftClockButton.getBottom() - leftClockButton.getHeight()/4, 
				leftClockButton.getRight(), leftClockButton.getBottom() - leftClockButton.getHeight()/4/2, paint);
		// This label uses the same string as the clock button's content description.
		drawLabel(canvas, leftClockButton.getLeft(), leftClockButton.getBottom() - leftClockButton.getHeight()/4, 
				leftClockButton.getRight(), leftClockButton.getBottom(), getContext().getString(R.string.toolbar_rightoserver));

		// shift the right group's buttons into this view's coordinates
		float rightOffset = rightGroup.getWidth() - rightClockButton.getLeft();
		canvas.drawLine(rightClockButton.getLeft() + rightOffset, rightClockButton.getBottom() - rightClockButton.getHeight()/4, 
				rightClockButton.getLeft() + rightOffset, rightClockButton.getBottom() - rightClockButton.getHeight()/4/2, paint);
		canvas.drawLine(rightClockButton.getRight() + rightOffset, rightClockButton.getBottom() - rightClockButton.getHeight()/4, 
				rightClockButton.getRight() + rightOffset, rightClockButton.getBottom() - rightClockButton.getHeight()/4/2, paint);
		drawLabel(canvas, rightClockButton.getLeft() + rightOffset, rightClockButton.getBottom() - rightClockButton.getHeight()/4, 
				rightClockButton.getRight() + rightOffset, rightClockButton.getBottom(), getContext().getString(R.string.toolbar_rightoserver));

		canvas.drawLine(rightScoreButton.getLeft() + rightOffset, rightScoreButton.getBottom() - rightScoreButton.getHeight()/4, 
				rightScoreButton.getLeft() + rightOffset, rightScoreButton.getBottom() - rightScoreButton.getHeight()/4/2, paint);
		canvas.drawLine(rightScoreButton.getRight() + rightOffset, rightScoreButton.getBottom() - rightScoreButton.getHeight()/4, 
				rightScoreButton.getRight() + rightOffset, rightScoreButton.getBottom() - rightScoreButton.getHeight()/4/2, paint);
		drawLabel(canvas, rightScoreButton.getLeft() + rightOffset, rightScoreButton.getBottom() - rightScoreButton.getHeight()/4, 
				rightScoreButton.getRight() + rightOffset, rightScoreButton.getBottom(), getContext().getString(R.string.toolbar_score));
	}
	
}
