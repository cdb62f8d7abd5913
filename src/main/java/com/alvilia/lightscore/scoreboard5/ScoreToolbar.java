/*
 * Horizontal toolbar with a left group (score, then offense button) and a right group (offense,
 * then score button). Each button forwards taps and long presses to the shared
 * ScoreboardController through small listener classes. The constructor builds the left panel first
 * so it sits at the start of the row, then the right panel, which fills the remaining width and
 * right-aligns its buttons. onDraw then paints a caption flanked by lines over the bottom quarter
 * of each button, using button positions that are only known after layout.
 */
package com.alvilia.lightscore.scoreboard5;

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
    private LinearLayout leftPanel = null;
    private LinearLayout rightPanel = null;
	private PressButton leftScoreButton = null;
	private PressButton leftOffenseButton = null;
	private PressButton rightScoreButton = null;
	private PressButton rightOffenseButton = null;

    ScoreboardController controller;

	public ScoreToolbar(Context context, ScoreboardController controller)
	{
		super(context);

		this.controller = controller;
		setWillNotDraw(false);

		setOrientation(HORIZONTAL);

		initLeftPanel();
        // WRAP_CONTENT width keeps the left group only as wide as its two buttons.
        leftPanel.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(leftPanel);

        initRightPanel();
        // FILL_PARENT width gives the rest of the row to this panel, so its right gravity pushes
        // its buttons to the far edge.
        rightPanel.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        addView(rightPanel);
	}

    /**
     * Draws theLabel centred in the box with a text size equal to the box height. When the box is
     * wider than the text, it also draws a horizontal rule at mid-height from each box edge to the
     * text.
     */
    private void drawLabel(Canvas canvas, float left, float top, float right, float bottom, String theLabel)
    {
        // The padding spaces keep a gap between the text and the rules, since measureText includes
        // them.
        String label = " " + theLabel + " ";
        float height = bottom - top;
        float width = right - left;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(height);
        paint.setColor(SettingsManager.instance.getLightGrayColor());

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float textHeight = fontMetrics.bottom - fontMetrics.top;
        // Centres the font's full top-to-bottom extent in the box, then turns that into a baseline
        // offset: with height 20, top -16 and bottom 4, yOffset becomes 0 and then 20 - 0 - 4 =
        // 16.
        float yOffset = (height - textHeight) / 2;
        yOffset = height - yOffset - fontMetrics.bottom;

        float textWidth = paint.measureText(label);

        // Compute the centered label, and draw the lines
        if (width > textWidth)
        {
            // The left rule ends at the text's left edge, width/2 - textWidth/2 in from the box's
            // left; the right rule mirrors it.
            canvas.drawLine(left, top + height / 2,
                    left + width / 2 - textWidth / 2, top + height / 2, paint);
            canvas.drawLine(left + width / 2 + textWidth / 2, top + height / 2,
                    left + width, top + height / 2, paint);
        }

        // CENTER alignment makes the x passed to drawText the text's midpoint rather than its
        // start.
        paint.setTextAlign(Paint.Align.CENTER);

        canvas.drawText(label, left + width / 2, top + yOffset, paint);
    }

    /**
     * Field initializers run before the constructor body, so these listeners exist when
     * initLeftPanel attaches them.
     */
    private View.OnClickListener leftScoreListener = new LeftScoreListener(this);
    private View.OnClickListener leftOffenseListener = new LeftOffenseListener(this);
	protected void initLeftPanel()
	{
		leftPanel = new LinearLayout(getContext());
		leftPanel.setOrientation(HORIZONTAL);
        leftPanel.setGravity(Gravity.LEFT);

        int margin = SettingsManager.instance.getScaledSize();
		// Both left buttons share this one LayoutParams object, so each gets the same scaled left
		// margin and a change to it affects both.
		LayoutParams smallMarginLayout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		smallMarginLayout.setMargins(margin, 0, 0, 0);

		// Add an increment button
		leftScoreButton = new PressButton(getContext(), GlowAnchor.Top, R.drawable.btn_score_add_middle);
		leftScoreButton.setEdgeState(SlideDirection.Up);
		leftScoreButton.setOnClickListener(leftScoreListener);
        // A long press that returns true suppresses the click, so it opens the score panel without
        // adding a point.
        leftScoreButton.setOnLongClickListener(leftScoreLongListener);
		leftScoreButton.setLayoutParams(smallMarginLayout);
		leftPanel.addView(leftScoreButton);

		leftOffenseButton = new PressButton(getContext(), GlowAnchor.Top, R.drawable.btn_shotclock_stop_middle);
		leftOffenseButton.setContentDescription(getResources().getString(R.string.toolbar_rightoserver));
		leftOffenseButton.setOnClickListener(leftOffenseListener);
		leftOffenseButton.setLayoutParams(smallMarginLayout);
		leftPanel.addView(leftOffenseButton);
	}

    private View.OnClickListener rightScoreListener = new RightScoreListener(this);
    private View.OnClickListener rightOffenseListener = new RightOffenseListener(this);
    /**
     * Mirror of initLeftPanel with the offense button first and a shared right margin, so the
     * score button ends up outermost on the right.
     */
    protected void initRightPanel()
    {
        rightPanel = new LinearLayout(getContext());
        rightPanel.setOrientation(HORIZONTAL);
        rightPanel.setGravity(Gravity.RIGHT);

        int margin = SettingsManager.instance.getScaledSize();
        LayoutParams smallMarginLayout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        smallMarginLayout.setMargins(0, 0, margin, 0);

        rightOffenseButton = new PressButton(getContext(), GlowAnchor.Top, R.drawable.btn_shotclock_stop_middle);
        rightOffenseButton.setContentDescription(getResources().getString(R.string.toolbar_rightoserver));
        rightOffenseButton.setOnClickListener(rightOffenseListener);
        rightOffenseButton.setLayoutParams(smallMarginLayout);
        rightPanel.addView(rightOffenseButton);

        // Add an increment button
        rightScoreButton = new PressButton(getContext(), GlowAnchor.Top, R.drawable.btn_score_add_middle);
        rightScoreButton.setEdgeState(SlideDirection.Up);
        rightScoreButton.setOnClickListener(rightScoreListener);
        rightScoreButton.setOnLongClickListener(rightScoreLongListener);
        rightScoreButton.setLayoutParams(smallMarginLayout);
        rightPanel.addView(rightScoreButton);
    }

	/**
	 * Left-button coordinates are used directly, while offset is added to every x coordinate of
	 * the right-panel buttons.
	 */
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

        // E.g. a right panel 300 wide with its offense button at left 200 gives an offset of 100.
        float offset = rightPanel.getWidth() - rightOffenseButton.getLeft();

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(SettingsManager.instance.getLightGrayColor());

        // Each caption band is the bottom quarter of its button, and the two edge ticks run from
        // the band top down half the band. E.g. a height of 80 gives ticks from bottom-20 to
        // bottom-10 and a label box from bottom-20 to bottom. Integer division truncates, so a
        // height of 82 still gives 20 and 10.
        canvas.drawLine(leftScoreButton.getLeft(), leftScoreButton.getBottom() - leftScoreButton.getHeight() / 4,
                leftScoreButton.getLeft(), leftScoreButton.getBottom() - (leftScoreButton.getHeight() / 4) / 2, paint);
        canvas.drawLine(leftScoreButton.getRight(), leftScoreButton.getBottom() - leftScoreButton.getHeight() / 4,
                leftScoreButton.getRight(), leftScoreButton.getBottom() - (leftScoreButton.getHeight() / 4) / 2, paint);
        // The label box spans the button's full width, so drawLabel's rules join the ticks to the
        // text.
        drawLabel(canvas, leftScoreButton.getLeft(), leftScoreButton.getBottom() - leftScoreButton.getHeight() / 4,
                leftScoreButton.getRight(), leftScoreButton.getBottom(), getContext().getString(R.string.toolbar_score));

        canvas.drawLine(leftOffenseButton.getLeft(), leftOffenseButton.getBottom() - leftOffenseButton.getHeight() / 4,
                leftOffenseButton.getLeft(), leftOffenseButton.getBottom() - (leftOffenseButton.getHeight() / 4) / 2, paint);
        canvas.drawLine(leftOffenseButton.getRight(), leftOffenseButton.getBottom() - leftOffenseButton.getHeight() / 4,
                leftOffenseButton.getRight(), leftOffenseButton.getBottom() - (leftOffenseButton.getHeight() / 4) / 2, paint);
        drawLabel(canvas, leftOffenseButton.getLeft(), leftOffenseButton.getBottom() - leftOffenseButton.getHeight() / 4,
                leftOffenseButton.getRight(), leftOffenseButton.getBottom(), getContext().getString(R.string.toolbar_rightoserver));

        // Same pattern as the left buttons, shifted by offset.
        canvas.drawLine(rightOffenseButton.getLeft() + offset, rightOffenseButton.getBottom() - rightOffenseButton.getHeight() / 4,
                rightOffenseButton.getLeft() + offset, rightOffenseButton.getBottom() - (rightOffenseButton.getHeight() / 4) / 2, paint);
        canvas.drawLine(rightOffenseButton.getRight() + offset, rightOffenseButton.getBottom() - rightOffenseButton.getHeight() / 4,
                rightOffenseButton.getRight() + offset, rightOffenseButton.getBottom() - (rightOffenseButton.getHeight() / 4) / 2, paint);
        drawLabel(canvas, rightOffenseButton.getLeft() + offset, rightOffenseButton.getBottom() - rightOffenseButton.getHeight() / 4,
                rightOffenseButton.getRight() + offset, rightOffenseButton.getBottom(), getContext().getString(R.string.toolbar_rightoserver));

        canvas.drawLine(rightScoreButton.getLeft() + offset, rightScoreButton.getBottom() - rightScoreButton.getHeight() / 4,
                rightScoreButton.getLeft() + offset, rightScoreButton.getBottom() - (rightScoreButton.getHeight() / 4) / 2, paint);
        canvas.drawLine(rightScoreButton.getRight() + offset, rightScoreButton.getBottom() - rightScoreButton.getHeight() / 4,
                rightScoreButton.getRight() + offset, rightScoreButton.getBottom() - (rightScoreButton.getHeight() / 4) / 2, paint);
        drawLabel(canvas, rightScoreButton.getLeft() + offset, rightScoreButton.getBottom() - rightScoreButton.getHeight() / 4,
                rightScoreButton.getRight() + offset, rightScoreButton.getBottom(), getContext().getString(R.string.toolbar_score));
	}

    /**
     * Declared last but, as field initializers, still set before the constructor body calls
     * initLeftPanel and initRightPanel.
     */
    private View.OnLongClickListener leftScoreLongListener = new LeftScoreLongListener(this);
    private View.OnLongClickListener rightScoreLongListener = new RightScoreLongListener(this);
}
