/*
 * Popup panel of two stacked buttons for correcting one side's tennis point. The upper button
 * steps that side's point back through PointAdjustListener, and the lower button closes the popup
 * through PointDismissListener. The lower button's listener uses the popup field, so showPopup
 * must have run before it is pressed. onDraw frames the upper button with a dark fill and mid-gray
 * edges.
 */
package com.alvilia.lightscore.buzzer;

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

public class PointButtonPanel extends LinearLayout 
{	
	AnchoredPopup popup = null;
	boolean isHome;
	TennisScoreController controller;
	
	private PressButton subtractButton;
	private PressButton addButton;
	
	private View.OnClickListener subtractListener = new PointAdjustListener(this);
	
	private View.OnClickListener addListener = new PointDismissListener(this);

	public PointButtonPanel(Context context, TennisScoreController controller, boolean isHome) 
	{
		super(context);
		this.controller = controller;
		this.isHome = isHome;
		// Needed so this LinearLayout actually runs onDraw.
		setWillNotDraw(false);
		setOrientation(LinearLayout.VERTICAL);
		setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		subtractButton = new PressButton(context, GlowAnchor.Center, R.drawable.btn_score_cancel_middle);
		subtractButton.setOnClickListener(subtractListener);
		this.addView(subtractButton);
		addButton = new PressButton(context, GlowAnchor.Top, R.drawable.btn_score_add_middle);
		addButton.setOnClickListener(addListener);
		addView(addButton);
	}
	
	public void showPopup(View anchor)
	{
		popup = new AnchoredPopup(this);
		popup.showAnchored(anchor, PopupDirection.Up);
	}
	
	@Override
	protected void onDraw(Canvas canvas) 
	{
		super.onDraw(canvas);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The fill reaches a sixteenth of the lower button's height past that button's top. For
		// example, a 200-pixel panel with a 64-pixel lower button gives an offset of 4, so the
		// fill ends at 140.
		int offset = 1 * (addButton.getHeight()) / 16;
		paint.setColor(SettingsManager.instance.getDarkGrayColor());
		int bottom = (getHeight() - addButton.getHeight()) + offset;
		canvas.drawRect(0, 0, getWidth(), bottom, paint);
		paint.setColor(SettingsManager.instance.getMidGrayColor());
		int stop = getHeight() - addButton.getHeight();
		// The edges stop at the lower button's top, at 136 in the same example.
		canvas.drawLine(1, 0, 1, stop ,paint);
		canvas.drawLine(0, 1, getWidth(), 1, paint);
		canvas.drawLine(getWidth()-1, 0, getWidth()-1, stop ,paint);
	}

}
