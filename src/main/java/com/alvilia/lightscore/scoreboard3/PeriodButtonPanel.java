/*
 * Vertical popup panel of two buttons for the period: the top button dismisses the popup and the
 * lower one steps the scoreboard back one period. showAt wraps the panel in a new AnchoredPopup
 * each call and opens it below the anchor view. onDraw paints a dark background behind the lower
 * button plus mid-gray left, bottom and right border lines.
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

public class PeriodButtonPanel extends LinearLayout {
	/**
	 * Null until showAt runs; the dismiss listener reads it on click.
	 */
	AnchoredPopup popup = null;
	private PressButton nextButton;
	private PressButton previousButton;
	private OnClickListener dismissListener = new PeriodPopupDismissListener(this);
	private OnClickListener previousListener = new PreviousPeriodListener(this);
	
	MatchScoreboard scoreboard;
	
	public PeriodButtonPanel(Context context, MatchScoreboard scoreboard) {
		super(context);

		this.scoreboard = scoreboard;
		
		// Needed so onDraw runs for this layout.
		setWillNotDraw(false);
		
		setOrientation(LinearLayout.VERTICAL);
	    
		LinearLayout.LayoutParams btnparams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		setLayoutParams(btnparams);

		nextButton = new PressButton(context, GlowAnchor.Bottom, R.drawable.btn_period_next_middle);
		nextButton.setOnClickListener(dismissListener);
	    addView(nextButton);
		previousButton = new PressButton(context, GlowAnchor.Center, R.drawable.btn_period_previous_middle);
		previousButton.setOnClickListener(previousListener);
	    addView(previousButton);
	}
	
	public void showAt(View view) {
		popup = new AnchoredPopup(this);
		popup.showAnchored(view, PopupDirection.Down);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		float shadowWidth = 1.0F;
		// A top button 64 high gives 4, so the dark area starts at 60 and overlaps the top
		// button's lower edge by that amount; the side borders start at 64.
		int cornerRadius = nextButton.getHeight() / 16;
		p.setColor(SettingsManager.instance.getDarkGrayColor());
		canvas.drawRect(0, nextButton.getHeight()-cornerRadius, getWidth(), getHeight(), p);
		p.setColor(SettingsManager.instance.getMidGrayColor());
		canvas.drawLine(shadowWidth, nextButton.getHeight(), shadowWidth, getHeight(), p);	
		canvas.drawLine(0, getHeight()-shadowWidth, getWidth(), getHeight()-shadowWidth, p);	
		canvas.drawLine(getWidth()-shadowWidth, nextButton.getHeight(), getWidth()-shadowWidth, getHeight(), p);	
	}

}
