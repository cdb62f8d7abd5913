/*
 * Builds a small vertical menu of two press buttons for one team's shot clock and paints a framed
 * dark backdrop behind them. show wraps the layout in an AnchoredPopup placed above the pressed
 * view and stores it in popup. Both button listeners read popup to close the menu, so show must
 * run before either button is clicked. The center button resets the side chosen by isHome through
 * the presenter and then closes the menu; the top button only closes it.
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

public class ShotClockMenu extends LinearLayout {
	/**
	 * Null until show runs; each later call to show replaces it with a new popup.
	 */
	AnchoredPopup popup = null;
	ScoreboardPresenter controller;
	/**
	 * True makes the center button act on the left shot clock, false on the right.
	 */
	boolean isHome;
	private PressButton centerButton;
	private PressButton topButton;
	// Center
	private View.OnClickListener centerClickListener =
            new ShotClockResetListener(this);
	// Top
	private View.OnClickListener topClickListener =
            new ShotClockDismissListener(this);

	public ShotClockMenu(Context context, ScoreboardPresenter controller, boolean isHome) {
		super(context);
		this.controller = controller;
		this.isHome = isHome;
		// Needed so onDraw runs for this layout; the backdrop is drawn in this layout's pass,
		// before the child buttons, so it sits behind them.
		setWillNotDraw(false);
		setOrientation(LinearLayout.VERTICAL);
		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		// Center: reset to 14
		centerButton=new PressButton(context, GlowAnchor.Center, R.drawable.btn_shotclock_reset14_middle);
		centerButton.setOnClickListener(centerClickListener);
		addView(centerButton);

		// Top: closes the menu
		topButton=new PressButton(context, GlowAnchor.Top, R.drawable.btn_shotclock_reset24_middle);
		topButton.setOnClickListener(topClickListener);
		addView(topButton);
	}
	
	public void show(View view) {
		// Each call creates a new popup and overwrites the field, so both listeners close
		// whichever popup was shown last.
		popup = new AnchoredPopup(this);
		popup.showAnchored(view, PopupDirection.Up);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		final int b = 1; // px
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		// One sixteenth of the top button's height in whole pixels, e.g. 96 px gives 6; the dark
		// fill reaches this far into the top button's row, which lies below the center button.
		int miniGap = topButton.getHeight()*b/16;
		paint.setColor(SettingsManager.instance.getDarkGrayColor());
		canvas.drawRect(0, 0, getWidth(), getHeight()-topButton.getHeight()+miniGap, paint);

		paint.setColor(SettingsManager.instance.getMidGrayColor());
		// The mid-gray edges frame only the left, top and right of the center button's area,
		// stopping where the top button's row begins.
		canvas.drawLine(b, 0, b, getHeight()-topButton.getHeight(), paint);
		canvas.drawLine(0, b, getWidth(), b, paint);
		canvas.drawLine(getWidth()-b, 0, getWidth()-b, getHeight()-topButton.getHeight(), paint);
	}
}
