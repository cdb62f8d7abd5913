/*
 * A vertical two-button popup wired to the scoreboard presenter. The top button closes the window
 * and the lower one steps the period back through the presenter, so the period can be lowered
 * several times before closing. show wraps this layout in an AnchoredPopup and opens it in the
 * Down direction from the anchor. onDraw paints a dark backing and a mid-gray border around the
 * area below the top button.
 */
package com.alvilia.lightscore.scoreboard2;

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

public class PeriodPopup extends LinearLayout {
	ScoreboardPresenter presenter = null;
	/**
	 * Null until show creates it; the dismiss listener dereferences it, so show must come first.
	 */
	AnchoredPopup popup = null;
	
	private PressButton nextButton;
	private PressButton previousButton;
	
	private View.OnClickListener dismissListener = new PeriodDismissListener(this);
	private View.OnClickListener decrementListener = new PeriodDecrementListener(this);
	
	public PeriodPopup(Context context, ScoreboardPresenter presenter) {
		super(context);
		this.presenter = presenter;
		
		// LinearLayout skips onDraw by default; this turns the custom drawing on.
		this.setWillNotDraw(false);
		this.setOrientation(LinearLayout.VERTICAL);
		this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		nextButton = new PressButton(context, GlowAnchor.Bottom, R.drawable.btn_period_next_middle);
		nextButton.setOnClickListener(dismissListener);
		this.addView(nextButton);
				
		previousButton = new PressButton(context, GlowAnchor.Center, R.drawable.btn_period_previous_middle);
		previousButton.setOnClickListener(decrementListener);
		this.addView(previousButton);
	}	
	
	public void show(View anchor) {
		popup = new AnchoredPopup(this);
		popup.showAnchored(anchor, PopupDirection.Down);
	}
	
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Integer division: a 64 px top button gives 4, so the dark fill starts 4 px above that
        // button's bottom edge.
        int arrowSize = nextButton.getHeight() * 1 / 16;
        
        linePaint.setColor(SettingsManager.instance.getDarkGrayColor());

        canvas.drawRect(0, nextButton.getHeight() - arrowSize, getWidth(), getHeight(), linePaint);
        
        linePaint.setColor(SettingsManager.instance.getMidGrayColor());

        // The border has a left line, a bottom line and a right line, and only the side lines
        // start at the top button's bottom.
        canvas.drawLine(1, nextButton.getHeight(), 1, getHeight(), linePaint);
        canvas.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1, linePaint);
        canvas.drawLine(getWidth() - 1, nextButton.getHeight(), getWidth() - 1, getHeight(), linePaint);
    }	
}
