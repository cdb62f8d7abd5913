/*
 * Builds the top bar of the main screen over a dark gray fill. It holds a vertical status column
 * with the working-mode and connection views, followed by the settings and reset buttons.
 * MainActivity pushes state into the bar through setConnectionState and setWorkingMode, and
 * appends the match's edit view with addChild. The click listeners reach the activity through the
 * activity field.
 */
package com.alvilia.lightscore;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alvilia.lightscore.settings.SettingsManager;
import com.alvilia.lightscore.settings.WorkingMode;

//the control panel is the top section of the screen, with the buttons

public class ControlPanel extends LinearLayout {

	/**
	 * This field is package-visible so that SettingsClickListener and ResetConfirmListener can
	 * call the activity when a button is clicked.
	 */
	MainActivity activity;
	/**
	 * These listeners are created before the constructor stores activity. This works because they
	 * read panel.activity only at click time.
	 */
	private View.OnClickListener settingsListener = new SettingsClickListener(this);
	private View.OnClickListener resetListener = new ResetClickListener(this);

	private WorkingModeView workingModeView;
	private ConnectionStatusView connectionView;

	public ControlPanel(MainActivity activity) {
		super(activity);
		this.activity = activity;

		// This is needed so that onDraw is called on this ViewGroup.
		setWillNotDraw(false);
		setOrientation(LinearLayout.HORIZONTAL);
		
		int size = SettingsManager.instance.getScaledSize();
		
		// Both buttons share this one params object, so any change to it affects both.
		LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		iconLayoutParams.setMargins(size, 0, 0, 0);
		
		LinearLayout statusBar = new LinearLayout(activity);
		statusBar.setOrientation(LinearLayout.VERTICAL);
		workingModeView = new WorkingModeView(this.activity);
		statusBar.addView(workingModeView);
		connectionView = new ConnectionStatusView(this.activity);
		statusBar.addView(connectionView);
		addView(statusBar);

		PressButton settings = new PressButton(this.activity, GlowAnchor.Center, R.drawable.btn_settings_middle);
		settings.setOnClickListener(settingsListener);
		settings.setLayoutParams(iconLayoutParams);
		addView(settings);
		
		PressButton reset = new PressButton(this.activity, GlowAnchor.Center, R.drawable.btn_reset_middle);
		reset.setOnClickListener(resetListener);
		reset.setLayoutParams(iconLayoutParams);
		addView(reset);
	}
	
	public void addChild(ViewGroup child){
		child.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
		addView(child);
	}

	public void setConnectionState(ConnectionState state){
		connectionView.setConnectionState(state);
	}
	
	public void setWorkingMode(WorkingMode workingMode){
		workingModeView.setWorkingMode(workingMode);
	}
	
	@Override
	public void onDraw(Canvas canvas){
		
		super.onDraw(canvas);

		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(SettingsManager.instance.getDarkGrayColor());
		// The fill covers the panel's full bounds, and the children are drawn on top of it
		// afterwards.
		canvas.drawRect(0, 0, getWidth(), getHeight(), p);
	}
}
