/*
 * Stacks two buttons vertically and can show itself as a popup anchored upward from a given view.
 * A click on centerButton lowers the home or away score, depending on isHome. A click on topButton
 * closes the popup. Because centerButton is added first, it sits above topButton. onDraw fills the
 * area above topButton with a dark background that reaches one sixteenth of topButton's height
 * into it. It then outlines the same area on the left, top and right in mid gray.
 */
package com.alvilia.lightscore.scoreboard4;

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
	ScoreboardController actions;
	boolean isHome;
	
	private PressButton topButton;
	private PressButton centerButton;
	
	// Click listeners
	private View.OnClickListener centerClickListener = new ScorePanelCenterListener(this);
	private View.OnClickListener topClickListener = new ScorePanelTopListener(this);
	
	public ScoreButtonPanel(Context context, ScoreboardController actions, boolean isHome) {
		super(context);
		this.actions = actions;
		this.isHome = isHome;
		
		// Panel properties
		this.setWillNotDraw(false);
		setOrientation(VERTICAL);
		setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		// Create center button
		centerButton = new PressButton(context, GlowAnchor.Center, R.drawable.btn_score_cancel_middle);
		centerButton.setOnClickListener(centerClickListener);
		addView(centerButton);
		
		// Create top button
		topButton = new PressButton(context, GlowAnchor.Top, R.drawable.btn_score_add_middle);
		topButton.setOnClickListener(topClickListener);
		addView(topButton);
	}
	
	/**
	 * The popup is created anew on each call and stored in popup, which ScorePanelTopListener
	 * later dismisses.
	 */
	public void showPopup(View parentView) {
		popup = new AnchoredPopup(this);
		popup.showAnchored(parentView, PopupDirection.Up);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {	
		super.onDraw(canvas);
		
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		
		// Example: a lower button 64 pixels tall gives a shadow of 4. In a 160-pixel panel the
		// dark rectangle then covers rows 0 to 100, while the border lines stop at row 96.
		int shadowSize = topButton.getHeight() * 1 / 16;
		
		paint.setColor(SettingsManager.instance.getDarkGrayColor());
		canvas.drawRect(0, 0, this.getWidth(), this.getHeight()-topButton.getHeight() + shadowSize, paint);
		
		paint.setColor(SettingsManager.instance.getMidGrayColor());
		canvas.drawLine(1, 0, 1, this.getHeight()-topButton.getHeight(), paint);
		canvas.drawLine(0, 1, this.getWidth(), 1, paint);
		canvas.drawLine(this.getWidth()-1,0, this.getWidth()-1,this.getHeight()-topButton.getHeight(), paint);
		
	}
}
