/*
 * Vertical popup panel of three buttons for one side's score: the top button opens a score-edit
 * dialog, the middle one decrements that side's score and the bottom one closes the popup. isHome
 * true selects the left side, and false the right side. openDialog wraps the panel in a popup and
 * stores it in dialog, which the edit and close listeners later dismiss. That means openDialog has
 * to run before either of those buttons is clicked.
 */
package com.alvilia.lightscore.ui;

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

public class ScorePanel extends LinearLayout {

	private PressButton addButton;
	private PressButton modifyButton;
	private PressButton cancelButton;
	
	AnchoredPopup dialog = null;

	private OnClickListener modifyListener = new ModifyClickListener(this);
	private OnClickListener cancelListener = new ScoreDecrementClickListener(this);
	/**
	 * The bottom button gets the dismiss listener, and the middle button gets the decrement
	 * listener.
	 */
	private OnClickListener addListener = new DismissClickListener(this);
	
	ScoreboardPresenter host;
	
	boolean isHome;
	
	public ScorePanel(Context context, ScoreboardPresenter host, boolean isHome)
	{
		super(context);
		this.host = host;
		this.isHome = isHome;
		
		// Without this, a LinearLayout skips onDraw, and the dark block and borders would never
		// paint.
		setWillNotDraw(false);
		
		setOrientation(VERTICAL);
		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		modifyButton = new PressButton(context, GlowAnchor.Center, R.drawable.btn_score_modify_middle);
		modifyButton.setOnClickListener(modifyListener);
		addView(modifyButton);
		
		cancelButton = new PressButton(context, GlowAnchor.Center, R.drawable.btn_score_cancel_middle);
		cancelButton.setOnClickListener(cancelListener);
		addView(cancelButton);
		
		addButton = new PressButton(context, GlowAnchor.Top, R.drawable.btn_score_add_middle);
		addButton.setOnClickListener(addListener);
		addView(addButton);
	}
	
	public void openDialog(View anchor)
	{
		// Each call makes a new popup and replaces the stored reference, so the listeners dismiss
		// whichever popup was opened last.
		dialog = new AnchoredPopup(this);
		dialog.showAnchored(anchor, PopupDirection.Up);
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// This is integer math: a 96-pixel add button gives 6.
		int sp12 = addButton.getHeight() * 1/16;
		paint.setColor(SettingsManager.instance.getDarkGrayColor());
		// The dark block covers the two upper buttons and reaches sp12 into the add button. For a
		// 300-pixel panel with a 100-pixel add button, it ends at 206.
		canvas.drawRect(0, 0, getWidth(), getHeight() - addButton.getHeight() + sp12, paint);
		
		paint.setColor(SettingsManager.instance.getMidGrayColor());
		// The left border at x 1 and the right border at width-1 stop at the add button's top,
		// while the top border runs along y 1.
		canvas.drawLine(1, 0, 1, getHeight() - addButton.getHeight(), paint);
		canvas.drawLine(0, 1, getWidth(), 1, paint);
		canvas.drawLine(getWidth() - 1, 0, getWidth() - 1, getHeight() - addButton.getHeight(), paint);
	}
	
}
