/*
 * Horizontal display toolbar with one score button at each end. Taps add a point through the
 * shared controller, and long presses open a per-side score panel. The left button sits in a
 * wrap-content layout with a left margin. The right button sits in a layout that fills the
 * remaining width with right gravity. onDraw draws a small bracket and a centred label across the
 * lower quarter of each button.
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
import com.alvilia.lightscore.settings.SettingsManager;

public class ScoreToolbar extends LinearLayout
{
	private LinearLayout leftLayout = null;
	private LinearLayout rightLayout = null;

	private PressButton leftButton = null;
	private PressButton rightButton = null;
	
	/**
	 * Package-visible so the four score listeners can reach the controller through this toolbar.
	 */
	ScoreboardController controller = null;
	
	public ScoreToolbar(Context context, ScoreboardController controller)
	{
		super(context);
		
		this.controller = controller;
		
		setWillNotDraw(false);
		
		setOrientation(LinearLayout.HORIZONTAL);

		// initLeftButton creates leftLayout, so it must run before leftLayout is used on the next
		// line.
		initLeftButton();
		leftLayout.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.FILL_PARENT));
		addView(leftLayout);

		initRightButton();
		// FILL_PARENT makes the right layout take the width the left layout leaves, and its RIGHT
		// gravity then pushes the button to the far edge.
		rightLayout.setLayoutParams(new LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		addView(rightLayout);
	}
	
	/**
	 * Draws label centred in the box, with its text size equal to the box height. When the box is
	 * wider than the label, a horizontal rule runs at mid height from each box edge to the label.
	 */
	private void drawLabelWithLines(Canvas canvas, float left,
			float top, float right, float bottom, String label)
	{
		// The spaces widen the measured label, so the rules stop a little short of the text.
		label = " " + label + " ";
		
		float height = bottom - top;
		float width = right - left;
		
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		paint.setTextSize(height);
		paint.setColor(SettingsManager.instance.getLightGrayColor());
		
		Paint.FontMetrics fm = paint.getFontMetrics();
		
		// gap centres the font's full extent in the box; it turns negative when that extent
		// exceeds the text size.
		float gap = (height - (fm.bottom - fm.top)) / 2;
		
		// Example: height 20, fm.top -18 and fm.bottom 5 give an extent of 23 and a gap of -1.5,
		// so the baseline is 20 + 1.5 - 5 = 16.5 below top.
		float baseline = height - gap - fm.bottom;
		float labelWidth = paint.measureText(label);
		
		// If the label is as wide as the box or wider, no rules are drawn and the text alone may
		// overflow the box.
		if (width > labelWidth)
		{
			canvas.drawLine(left, top + (height / 2),
				(left + ((width / 2) - (labelWidth / 2))), top + (height / 2), paint);
			
			canvas.drawLine((left + ((width / 2) + (labelWidth / 2))), top + (height / 2),
					left + width, top + (height / 2), paint);
		}
		
		paint.setTextAlign(Paint.Align.CENTER);
		
		canvas.drawText(label, left + (width / 2), top + baseline, paint);
	}
	
	/**
	 * Like the right listeners below, these are initialised before the constructor body runs, so
	 * the init methods can attach them.
	 */
	private View.OnClickListener leftClickListener = new LeftScoreClickListener(this);
	private View.OnLongClickListener leftLongClickListener = new LeftScoreLongClickListener(this);
	
	protected void initLeftButton()
	{
		leftLayout = new LinearLayout(getContext());
		leftLayout.setOrientation(LinearLayout.HORIZONTAL);
		leftLayout.setGravity(Gravity.LEFT);

		int scaleSize = SettingsManager.instance.getScaledSize();

		LayoutParams playParms = new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		
		// Margins use the app's scaled size, mirroring the right button's right margin.
		playParms.setMargins(scaleSize, 0, 0, 0);
		
		leftButton = new PressButton(getContext(), GlowAnchor.Top, R.drawable.btn_score_add_middle);
		leftButton.setEdgeState(SlideDirection.Up);
		leftButton.setOnClickListener(leftClickListener);
		leftButton.setOnLongClickListener(leftLongClickListener);
		leftButton.setLayoutParams(playParms);
		leftLayout.addView(leftButton);
	}

	protected void initRightButton()
	{
		rightLayout = new LinearLayout(getContext());
		rightLayout.setOrientation(LinearLayout.HORIZONTAL);
		rightLayout.setGravity(Gravity.RIGHT);

		int scaleSize = SettingsManager.instance.getScaledSize();
		LayoutParams resetParms = new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		
		resetParms.setMargins(0, 0, scaleSize, 0);
		
		rightButton = new PressButton(getContext(), GlowAnchor.Top, R.drawable.btn_score_add_middle);
		rightButton.setEdgeState(SlideDirection.Up);
		rightButton.setOnClickListener(rightClickListener);
		rightButton.setOnLongClickListener(rightLongClickListener);
		rightButton.setLayoutParams(resetParms);

		rightLayout.addView(rightButton);
	}
	
	private View.OnClickListener rightClickListener = new RightScoreClickListener(this);
	private View.OnLongClickListener rightLongClickListener = new RightScoreLongClickListener(this);
		
	@Override
	protected void onDraw (Canvas canvas)
	{
		super.onDraw(canvas);
		
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		
		paint.setColor(SettingsManager.instance.getLightGrayColor());

		// Each tick spans from a quarter to an eighth of the button height above its bottom, using
		// integer division: a 64 px button gives a tick from bottom-16 to bottom-8.
		canvas.drawLine(leftButton.getLeft(), leftButton.getBottom() - (leftButton.getHeight() / 4),
				leftButton.getLeft(), leftButton.getBottom() - ((leftButton.getHeight() / 4) / 2),
				paint);

		canvas.drawLine(leftButton.getRight(), leftButton.getBottom() - (leftButton.getHeight() / 4),
				leftButton.getRight(), leftButton.getBottom() - ((leftButton.getHeight() / 4) / 2),
				paint);

		// The label box covers the bottom quarter of the button, the same span the ticks start
		// from.
		drawLabelWithLines(canvas, leftButton.getLeft(),
				leftButton.getBottom() - (leftButton.getHeight() / 4),
				leftButton.getRight(),
				leftButton.getBottom(), getContext().getString(R.string.toolbar_score));

		// rightButton's coordinates are relative to rightLayout, so leftOffset +
		// rightButton.getLeft() reduces to rightLayout.getWidth(). For example, a width of 300 and
		// a left of 220 give an offset of 80, so the label starts at x 300 in toolbar coordinates.
		float leftOffset = rightLayout.getWidth() - rightButton.getLeft();

		canvas.drawLine(leftOffset + rightButton.getLeft(), rightButton.getBottom() - (rightButton.getHeight() / 4),
				leftOffset + rightButton.getLeft(), rightButton.getBottom() - ((rightButton.getHeight() / 4) / 2),
				paint);

		canvas.drawLine(leftOffset + rightButton.getRight(), rightButton.getBottom() - (rightButton.getHeight() / 4),
				leftOffset + rightButton.getRight(), rightButton.getBottom() - ((rightButton.getHeight() / 4) / 2),
				paint);

		drawLabelWithLines(canvas, leftOffset + rightButton.getLeft(),
				rightButton.getBottom() - (rightButton.getHeight() / 4),
				leftOffset + rightButton.getRight(),
				rightButton.getBottom(), getContext().getString(R.string.toolbar_score));
	}
}
