/*
 * A vertical two-button popup tied to one team, which isHome selects. The top button removes a
 * point from that team through the presenter and the lower button closes the window, so several
 * points can be removed before closing. show wraps the layout in an AnchoredPopup and opens it in
 * the Up direction from the anchor. onDraw paints a dark backing with a mid-gray border over the
 * area above the lower button.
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

public class ScoreAdjustPopup extends LinearLayout {
	ScoreboardPresenter presenter = null;
	/**
	 * Null until show creates it; the dismiss listener dereferences it, so show must come first.
	 */
	AnchoredPopup popup = null;
	
	// true for the left team, false for the right team
	boolean isHome = true;
	
	private PressButton cancelButton;
	private PressButton addButton;
	
	/**
	 * The top button's listener decrements the team score and the lower button's listener closes
	 * the window.
	 */
	private View.OnClickListener cancelClickListener = new ScoreAdjustClickListener(this);
	private View.OnClickListener addClickListener = new ScoreAdjustDismissListener(this);
	
	public ScoreAdjustPopup(Context context, ScoreboardPresenter presenter, boolean isHome) {
		super(context);
		this.presenter = presenter;
		this.isHome = isHome;
		
		// Lets onDraw run, which LinearLayout otherwise skips.
		this.setWillNotDraw(false);
		this.setOrientation(LinearLayout.VERTICAL);
		this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		cancelButton = new PressButton(context, GlowAnchor.Center, R.drawable.btn_score_cancel_middle);
		cancelButton.setOnClickListener(cancelClickListener);
		this.addView(cancelButton);
				
		addButton = new PressButton(context, GlowAnchor.Top, R.drawable.btn_score_add_middle);
		addButton.setOnClickListener(addClickListener);
		this.addView(addButton);
	}	
	
	public void show(View anchor) {
		popup = new AnchoredPopup(this);
		popup.showAnchored(anchor, PopupDirection.Up);
	}
	
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With a 64 px lower button, integer division gives 4, so the dark fill reaches 4 px past
        // the top of that button.
        int arrowSize = addButton.getHeight() * 1 / 16;
        
        linePaint.setColor(SettingsManager.instance.getDarkGrayColor());

        canvas.drawRect(0, 0, getWidth(), getHeight() - addButton.getHeight() + arrowSize, linePaint);
        
        linePaint.setColor(SettingsManager.instance.getMidGrayColor());

        // The border has a left line, a top line and a right line, and the side lines stop where
        // the lower button begins.
        canvas.drawLine(1, 0, 1, getHeight() - addButton.getHeight(), linePaint);
        canvas.drawLine(0, 1, getWidth(), 1, linePaint);
        canvas.drawLine(getWidth() - 1, 0, getWidth() - 1, getHeight() - addButton.getHeight(), linePaint);
    }	
}
