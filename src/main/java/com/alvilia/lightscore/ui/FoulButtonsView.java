/*
 * Popup panel of two stacked buttons for one team's fouls: the upper button asks the presenter to
 * take a foul off the left or right side, and the lower one only closes the popup. showPopup must
 * run before the lower button is clicked, because the dismiss listener uses the popup field that
 * showPopup sets. onDraw paints a dark backdrop with a lighter outline behind the upper button,
 * reaching slightly into the lower one.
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

public class FoulButtonsView extends LinearLayout {
	
	AnchoredPopup popup = null;
	
	/**
	 * True sends decrements to the left side, false to the right.
	 */
	boolean isHome;
	
	ScoreboardPresenter callback;
	
	private PressButton cancelButton;
	private PressButton addButton;
	
	private OnClickListener decrementListener;
	private OnClickListener dismissListener;

	
	public FoulButtonsView(Context context, ScoreboardPresenter callback, boolean isHome){
		super(context);
		
		decrementListener = new FoulDecrementListener(this);
		dismissListener = new FoulDismissListener(this);
		
		this.callback = callback;
		this.isHome = isHome;
		
		// LinearLayout skips onDraw by default; this turns it on for the custom background.
		setWillNotDraw(false);
		
		setOrientation(VERTICAL);
		
		setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, 
				LayoutParams.WRAP_CONTENT));
		
		//设置取消犯规按钮
		cancelButton = new PressButton(context, GlowAnchor.Center, 
				R.drawable.btn_foul_cancel_middle); 

		cancelButton.setOnClickListener(decrementListener);

		addView(cancelButton);
		
		//设置犯规按钮
		addButton = new PressButton(context, GlowAnchor.Top, 
				R.drawable.btn_foul_add_middle);    

		addButton.setOnClickListener(dismissListener);

		addView(addButton);

	}
	
	public void showPopup(View anchor){
		popup = new AnchoredPopup(this);
		popup.showAnchored(anchor, PopupDirection.Up);
	}
	
	protected void onDraw(Canvas canvas){
		super.onDraw(canvas);
		
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		
		// A sixteenth of the lower button's height, so the dark fill extends slightly into it;
		// e.g. a 64-pixel button adds 4 pixels.
		int bottomHeight = addButton.getHeight() * 1 / 16;
		
		paint.setColor(SettingsManager.instance.getDarkGrayColor());
		
		canvas.drawRect(0, 0, getWidth(), getHeight() - addButton.getHeight() + bottomHeight, paint);
		
		paint.setColor(SettingsManager.instance.getMidGrayColor());
		
		// Left, top and right edges only; the side lines stop where the lower button begins.
		canvas.drawLine(1, 0, 1, getHeight() - addButton.getHeight(), paint);
		canvas.drawLine(0, 1, getWidth(), 1, paint);
		canvas.drawLine(getWidth() - 1, 0, getWidth() - 1, getHeight() - addButton.getHeight(), paint);
	}

}
