/*
 * Builds a small vertical popup of two PressButtons and paints a framed gray background behind its
 * lower part. The top button only closes the popup, while the bottom one asks the controller to
 * undo the last recorded point. showPopup wraps this view in a new AnchoredPopup that opens
 * downward from the anchor and stores it in popup, which the dismiss listener reads later, so
 * showPopup must run before that button is clicked.
 */
package com.alvilia.lightscore.scoreboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alvilia.lightscore.AnchoredPopup;
import com.alvilia.lightscore.GlowAnchor;
import com.alvilia.lightscore.PopupDirection;
import com.alvilia.lightscore.PressButton;
import com.alvilia.lightscore.R;
import com.alvilia.lightscore.settings.SettingsManager;

public class PeriodMenu extends LinearLayout 
{
	ScoreboardController controller;
	private PressButton nextButton;
	private PressButton previousButton;
	AnchoredPopup popup = null;
	
	private OnClickListener nextListener = new PeriodMenuDismissListener(this);
	
	private OnClickListener previousListener = new PeriodMenuUndoListener(this);
	
	public PeriodMenu(Context context, ScoreboardController controller) {
		super(context);
		this.controller = controller;
		// LinearLayout skips onDraw by default; without this call the background and border below
		// would not be painted.
		this.setWillNotDraw(false);
		setOrientation(LinearLayout.VERTICAL);
		setLayoutParams(new LinearLayout.LayoutParams
				(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		nextButton = new PressButton(context, GlowAnchor.Bottom, R.drawable.btn_period_next_middle);
		nextButton.setOnClickListener(nextListener);
		addView(nextButton);
		previousButton = new PressButton(context, GlowAnchor.Center, R.drawable.btn_period_previous_middle);
		previousButton.setOnClickListener(previousListener);
		addView(previousButton);
	}
	
	public void showPopup(View anchor) {
		popup = new AnchoredPopup(this);
		popup.showAnchored(anchor, PopupDirection.Down);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Integer arithmetic: a 64px top button gives offset 4, so the dark fill starts at y 60,
		// slightly overlapping the top button, and the border lines start at its bottom edge. The
		// fill is drawn in onDraw, so the buttons paint over it.
		int offset = nextButton.getHeight() * 1 / 16;
		paint.setColor(SettingsManager.instance.getDarkGrayColor());
		canvas.drawRect(0, nextButton.getHeight() - offset, getWidth(), getHeight(), paint);
		paint.setColor(SettingsManager.instance.getMidGrayColor());
		canvas.drawLine(1, nextButton.getHeight(), 1, getHeight(), paint);
		canvas.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1, paint);
		canvas.drawLine(getWidth() - 1, nextButton.getHeight(), getWidth() - 1, getHeight(), paint);
		}
	}
