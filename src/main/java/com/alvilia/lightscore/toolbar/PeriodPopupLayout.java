/*
 * Shows a vertical pop-up of two buttons: the top one closes the pop-up and the bottom one asks
 * the presenter to undo the last completed period. showPopup wraps this layout in a new
 * AnchoredPopup opening downward from the tapped view and keeps it in popup, which
 * DismissClickListener reads. showPopup must therefore run before the top button can work. onDraw
 * paints a dark backing and mid-gray side and bottom borders below the top button.
 */
package com.alvilia.lightscore.toolbar;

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

public class PeriodPopupLayout extends LinearLayout {

	private PressButton nextButton;
	
	private OnClickListener nextListener = new DismissClickListener(this);
	
	private PressButton previousButton;
	
	private OnClickListener previousListener = new UndoClickListener(this);	
	
	/**
	 * Set by each showPopup call and null until the first one.
	 */
	AnchoredPopup popup = null;
	
	/**
	 * Read by UndoClickListener when the bottom button is clicked.
	 */
	ScoreboardPresenter presenter;
	
	public PeriodPopupLayout(Context context, ScoreboardPresenter presenter) {
		super(context);
		this.presenter = presenter;
		
		this.setWillNotDraw(false);
		this.setOrientation(VERTICAL);
		this.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        
		nextButton = new PressButton(context, GlowAnchor.Bottom, R.drawable.btn_period_next_middle);
		nextButton.setOnClickListener(nextListener);
	    addView(nextButton);

        previousButton = new PressButton(context, GlowAnchor.Center, R.drawable.btn_period_previous_middle);
        previousButton.setOnClickListener(previousListener);
	    addView(previousButton);
	}

	public void showPopup(View v) {
		popup = new AnchoredPopup(this);
		popup.showAnchored(v, PopupDirection.Down);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
    	
    	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    	// This is a sixteenth of the top button's height: 64 px gives 4, so the backing starts at
    	// y 60, just under that button's lower edge.
    	int border_height = nextButton.getHeight() * 1 / 16;
    	
    	paint.setColor(SettingsManager.instance.getDarkGrayColor());
    	// ViewGroup runs onDraw before drawing its children, so this fill sits behind the bottom
    	// button.
    	canvas.drawRect(0, nextButton.getHeight() - border_height, this.getWidth(), this.getHeight(), paint);
    	
    	// side and bottom borders
    	paint.setColor(SettingsManager.instance.getMidGrayColor());
    	canvas.drawLine(1, nextButton.getHeight(), 1, this.getHeight(), paint);
    	canvas.drawLine(0, this.getHeight() - 1, this.getWidth(), this.getHeight() - 1, paint);
    	canvas.drawLine(this.getWidth() - 1, nextButton.getHeight(), this.getWidth() - 1, this.getHeight(), paint);
	}	
}
