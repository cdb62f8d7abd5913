/*
 * Upward popup panel of two buttons for one side's score: the top button subtracts the panel's
 * points from the left or right score, and the lower button dismisses the popup. showAt wraps the
 * panel in a new AnchoredPopup each call and opens it above the anchor view. onDraw paints a dark
 * background behind the upper button plus mid-gray left, top and right border lines, a vertical
 * mirror of PeriodButtonPanel.
 */
package com.alvilia.lightscore.scoreboard3;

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

public class ScoreButtonPanel extends LinearLayout {
	AnchoredPopup popup = null;
	private PressButton cancelButton;
	private PressButton addButton;
	private OnClickListener scoreListener = new ScoreAdjustListener(this);
	private OnClickListener dismissListener = new ScorePopupDismissListener(this);
	MatchScoreboard scoreboard;
	/**
	 * leftSide and points are read by ScoreAdjustListener at click time.
	 */
	boolean leftSide;
	int points;

	public ScoreButtonPanel(Context context, MatchScoreboard scoreboard, boolean leftSide, int points) {
		super(context);

		this.scoreboard = scoreboard;
		this.leftSide = leftSide;
		this.points = points;

		setWillNotDraw(false);

		setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams btnparams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		setLayoutParams(btnparams);

		cancelButton = new PressButton(context, GlowAnchor.Center, R.drawable.btn_score_cancel_middle);
		cancelButton.setOnClickListener(scoreListener);
		addView(cancelButton);

		addButton = new PressButton(context, GlowAnchor.Top, R.drawable.btn_score_add_middle);
		addButton.setOnClickListener(dismissListener);
		addView(addButton);
	}

	public void showAt(View view) {
		popup = new AnchoredPopup(this);
		popup.showAnchored(view, PopupDirection.Up);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		float shadowWidth = 1.0F;
		int cornerRadius = addButton.getHeight() / 16;
		p.setColor(SettingsManager.instance.getDarkGrayColor());
		// Panel 128 high with a lower button 64 high gives cornerRadius 4, so the dark area runs
		// from 0 to 68, overlapping the lower button by 4.
		canvas.drawRect(0, 0, getWidth(), cornerRadius+getHeight() - addButton.getHeight(), p);
		p.setColor(SettingsManager.instance.getMidGrayColor());
		canvas.drawLine(shadowWidth, 0, shadowWidth, getHeight() - addButton.getHeight(), p);	
		canvas.drawLine(0, shadowWidth, getWidth(), shadowWidth, p);	
		canvas.drawLine(getWidth()-shadowWidth, 0, getWidth()-shadowWidth, getHeight() - addButton.getHeight(), p);
	}
}
