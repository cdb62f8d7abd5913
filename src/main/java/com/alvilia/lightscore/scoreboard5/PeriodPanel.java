/*
 * Vertical popup panel with a next button above a previous button, drawn with a gray frame below
 * the next button. showPopup wraps the panel in an AnchoredPopup below the given view and keeps it
 * in popup. The next button's DismissListener closes that popup. The previous button asks the
 * controller to undo the last recorded game.
 */
package com.alvilia.lightscore.scoreboard5;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

import com.alvilia.lightscore.AnchoredPopup;
import com.alvilia.lightscore.GlowAnchor;
import com.alvilia.lightscore.PopupDirection;
import com.alvilia.lightscore.PressButton;
import com.alvilia.lightscore.R;
import com.alvilia.lightscore.settings.SettingsManager;

public class PeriodPanel extends LinearLayout
{
    AnchoredPopup popup = null;

    ScoreboardController controller;

	public PeriodPanel(Context context, ScoreboardController controller)
	{
		super(context);

        this.controller = controller;
		// ViewGroups skip onDraw by default; clearing this flag lets the custom frame in onDraw
		// paint.
		setWillNotDraw(false);

        setOrientation(VERTICAL);

		setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        nextButton = new PressButton(context, GlowAnchor.Bottom, R.drawable.btn_period_next_middle);
		// Field initializers run before this constructor body, so both listeners already exist
		// here even though they are declared below.
		nextButton.setOnClickListener(nextPeriodListener);
		addView(nextButton);

        previousButton = new PressButton(context, GlowAnchor.Center, R.drawable.btn_period_previous_middle);
		previousButton.setOnClickListener(previousPeriodListener);
        addView(previousButton);
	}

    private View.OnClickListener nextPeriodListener = new DismissListener(this);

	public void showPopup(View parentView)
	{
		this.popup = new AnchoredPopup(this);
		this.popup.showAnchored(parentView, PopupDirection.Down);
	}

    private View.OnClickListener previousPeriodListener = new PreviousPeriodListener(this);
    private PressButton previousButton;
    private PressButton nextButton;

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		// The shadow band is one sixteenth of the next button's height and overlaps its bottom
		// edge, e.g. 64 px gives 4 px.
		int dropShadowHeight = (this.nextButton.getHeight() * 1) / 16;

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setColor(SettingsManager.instance.getDarkGrayColor());
		canvas.drawRect(0, this.nextButton.getHeight() - dropShadowHeight, getWidth(), getHeight(), paint);

        paint.setColor(SettingsManager.instance.getMidGrayColor());
		// Mid-gray left, bottom and right edges frame the area below the next button.
		canvas.drawLine(1, this.nextButton.getHeight(), 1, getHeight(), paint);
		canvas.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1, paint);
		canvas.drawLine(getWidth() - 1, this.nextButton.getHeight(), getWidth() - 1, getHeight(), paint);
	}
}
