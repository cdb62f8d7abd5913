/*
 * Popup panel of two stacked buttons for changing the period, opened downward from its anchor: the
 * upper button only closes the popup, and the lower one goes to PeriodPreviousClickListener.
 * showPopup must run before the upper button is clicked, because its dismiss listener uses the
 * popup field. onDraw paints a dark fill with a lighter outline behind the lower button, starting
 * slightly inside the upper one.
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

public class PeriodButtonsView extends LinearLayout {
	ScoreboardPresenter callback;
	
	AnchoredPopup popup = null;
	
	private PressButton nextButton;
	private PressButton previousButton;
	
	private OnClickListener nextListener;
	private OnClickListener previousListener;
	
	public PeriodButtonsView(Context context, ScoreboardPresenter callback){
		super(context);
		
		nextListener = new PeriodDismissListener(this);
		previousListener = new PeriodPreviousClickListener(this);
		
		this.callback = callback;
		
		// Required so that onDraw runs on this LinearLayout.
		setWillNotDraw(false);
		
		setOrientation(VERTICAL);
		
		setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		nextButton = new PressButton(context, GlowAnchor.Bottom, 
				R.drawable.btn_period_next_middle);

		nextButton.setOnClickListener(nextListener);

		addView(nextButton);
		
		previousButton = new PressButton(context, GlowAnchor.Center, 
				R.drawable.btn_period_previous_middle);
		
		previousButton.setOnClickListener(previousListener);
		

		addView(previousButton);
	}
	
	public void showPopup(View anchor){
		popup = new AnchoredPopup(this);
		popup.showAnchored(anchor, PopupDirection.Down);
	}
	
	protected void onDraw(Canvas canvas){
		super.onDraw(canvas);
				
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		
		// A sixteenth of the upper button's height; e.g. 48 pixels gives 3, so the fill starts 3
		// pixels above the lower button.
		int topHeight = nextButton.getHeight() * 1 / 16;
		
		paint.setColor(SettingsManager.instance.getDarkGrayColor());
		
		
		canvas.drawRect(0, nextButton.getHeight() - topHeight, getWidth(), getHeight(), paint);
		
		paint.setColor(SettingsManager.instance.getMidGrayColor());
		
		// Left, bottom and right edges; the side lines start where the upper button ends.
		canvas.drawLine(1, nextButton.getHeight(), 1, getHeight(), paint);
		canvas.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1, paint);
		canvas.drawLine(getWidth() - 1, nextButton.getHeight(), getWidth() - 1, getHeight(), paint);
	}

}
