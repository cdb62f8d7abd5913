/*
 * Builds the upward popup opened by a long press on a score button: two stacked PressButtons over
 * a framed gray background. The upper button lowers the score of the side chosen by isLeftTeam,
 * and the lower one only closes the popup. showPopup creates and stores the AnchoredPopup, opening
 * up from the anchor, so it must run before the lower button is clicked, because that button's
 * listener reads popup.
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

public class ScoreMenu extends LinearLayout 
{
	ScoreboardController controller;
	private PressButton addButton;
	private PressButton cancelButton;
	AnchoredPopup popup = null;
	boolean isLeftTeam;
	
	private OnClickListener decrementListener = new ScoreMenuDecrementListener(this);
	
	private OnClickListener dismissListener = new ScoreMenuDismissListener(this);
	
	public ScoreMenu(Context context, ScoreboardController controller, boolean isLeftTeam) {
		super(context);
		this.controller = controller;
		this.isLeftTeam = isLeftTeam;
		// Needed for LinearLayout to call onDraw, which paints the background behind the upper
		// button.
		this.setWillNotDraw(false);
		setOrientation(LinearLayout.VERTICAL);
		setLayoutParams(new LinearLayout.LayoutParams
				(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		cancelButton = new PressButton(context, GlowAnchor.Center, R.drawable.btn_score_cancel_middle);
		cancelButton.setOnClickListener(decrementListener);
		addView(cancelButton);
		addButton = new PressButton(context, GlowAnchor.Top, R.drawable.btn_score_add_middle);
		addButton.setOnClickListener(dismissListener);
		addView(addButton);
	}
	
	public void showPopup(View anchor) {
		popup = new AnchoredPopup(this);
		popup.showAnchored(anchor, PopupDirection.Up);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// With a 64px lower button, offset is 4 and the dark fill runs from the top to 4px into
		// that button, while the border lines stop at its top edge. The buttons are drawn after
		// onDraw, so they sit over the fill.
		int offset = addButton.getHeight() * 1 / 16;
		paint.setColor(SettingsManager.instance.getDarkGrayColor());
		canvas.drawRect(0, 0, getWidth(), getHeight() - addButton.getHeight() + offset, paint);
		paint.setColor(SettingsManager.instance.getMidGrayColor());
		canvas.drawLine(1, 0, 1, getHeight() - addButton.getHeight(), paint);
		canvas.drawLine(0, 1, getWidth(), 1, paint);
		canvas.drawLine(getWidth() - 1, 0, getWidth() - 1, getHeight() - addButton.getHeight(), paint);
	}
}
