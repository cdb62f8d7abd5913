/*
 * A horizontal row with a status icon and a text label that display a ConnectionState. The
 * constructor first applies Connecting so the icon has an image, then sizes the label from that
 * image's minimum height. Later calls to setConnectionState replace both the image, chosen for the
 * current screen size, and the text.
 */
package com.alvilia.lightscore;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvilia.lightscore.settings.ScreenSize;
import com.alvilia.lightscore.settings.SettingsManager;

public class ConnectionStatusView extends LinearLayout {

	private ImageView icon = null;
	private TextView label = null;
	
	public ConnectionStatusView(Context context) {
		super(context);
		
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		
		// This scaled spacing is used as the right margin after both the icon and the label.
		int size = SettingsManager.instance.getScaledSize();
		
		LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		iconLayoutParams.setMargins(0, 0, size, 0);
		
		icon = new ImageView(context);
		icon.setLayoutParams(iconLayoutParams);
		addView(icon);
		
		label = new TextView(context);
		addView(label);
		
		// This call must come before the height read below, because the icon has no drawable until
		// a state has set an image.
		setConnectionState(ConnectionState.Connecting);

		// The label's size comes from this height: a 40 px drawable gives a 160 by 40 px label box
		// with 24 px text (40*3/5).
		int height = icon.getDrawable().getMinimumHeight();
		
		LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(height*4,height);
		textLayoutParams.setMargins(0, 0, size, 0);
		label.setLayoutParams(textLayoutParams);
		label.setTextSize(TypedValue.COMPLEX_UNIT_PX, (height*3)/5);
		label.setTextColor(SettingsManager.instance.getLightGrayColor());
	}

	public void setConnectionState(ConnectionState state){
		// The screen size is read on every call, so a changed setting takes effect the next time a
		// state is applied.
		ScreenSize screenSize = SettingsManager.instance.getScreenSize();
		
		if (state == ConnectionState.Connecting){
			// Only Large, Middle and Small set an image. Any other screen size leaves the previous
			// drawable in place, and during construction it leaves none for the height read.
			if (screenSize == ScreenSize.Large){
				icon.setImageResource(R.drawable.icon_deviceconnectionstatus_connecting_large);
			} else if (screenSize == ScreenSize.Middle){
				icon.setImageResource(R.drawable.icon_deviceconnectionstatus_connecting_middle);
			} else if (screenSize == ScreenSize.Small){
				icon.setImageResource(R.drawable.icon_deviceconnectionstatus_connecting_small);
			}
			
			label.setText(R.string.status_connecting);
		} else if (state == ConnectionState.Connected){
			if (screenSize == ScreenSize.Large){
				icon.setImageResource(R.drawable.icon_deviceconnectionstatus_connected_large);
			} else if (screenSize == ScreenSize.Middle){
				icon.setImageResource(R.drawable.icon_deviceconnectionstatus_connected_middle);
			} else if (screenSize == ScreenSize.Small){
				icon.setImageResource(R.drawable.icon_deviceconnectionstatus_connected_small);
			}
			
			label.setText(R.string.status_connected);
		} else if (state == ConnectionState.Disconnected){
			if (screenSize == ScreenSize.Large){
				icon.setImageResource(R.drawable.icon_deviceconnectionstatus_disconnected_large);
			} else if (screenSize == ScreenSize.Middle){
				icon.setImageResource(R.drawable.icon_deviceconnectionstatus_disconnected_middle);
			} else if (screenSize == ScreenSize.Small){
				icon.setImageResource(R.drawable.icon_deviceconnectionstatus_disconnected_small);
			}
			
			label.setText(R.string.status_disconnected);
		}
		
	}
}
