/*
 * Shows the working mode from the settings as a horizontal row with an icon and a label. The
 * constructor applies the stored mode first so the icon has a drawable, then sizes the label from
 * that drawable's minimum height. MainActivity calls setWorkingMode again after returning from
 * settings.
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
import com.alvilia.lightscore.settings.WorkingMode;

public class WorkingModeView extends LinearLayout {

	private ImageView icon = null;
	private TextView label = null;
	
	public WorkingModeView(Context context) {
		super(context);
		
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		
		// This scaled spacing is the right margin after both the icon and the label.
		int size = SettingsManager.instance.getScaledSize();
		
		LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		iconLayoutParams.setMargins(0, 0, size, 0);
		
		icon = new ImageView(context);
		icon.setLayoutParams(iconLayoutParams);
		addView(icon);
		
		label = new TextView(context);
		addView(label);
		
		// This call must come before the height read, because the icon has no drawable until a
		// mode sets one.
		setWorkingMode(SettingsManager.instance.getWorkingMode());

		// For a 48 px drawable, the label becomes 192 by 48 px with 28 px text (48*3/5 = 28.8,
		// truncated by integer division).
		int height = icon.getDrawable().getMinimumHeight();
		
		LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(height*4,height);
		textLayoutParams.setMargins(0, 0, size, 0);
		label.setLayoutParams(textLayoutParams);
		label.setTextSize(TypedValue.COMPLEX_UNIT_PX, (height*3)/5);
		label.setTextColor(SettingsManager.instance.getLightGrayColor());
	}

	public void setWorkingMode(WorkingMode workingMode){
		// The screen size is read on every call, so it follows the current settings.
		ScreenSize screenSize = SettingsManager.instance.getScreenSize();
		
		// Only Normal and Controller change the view. Any other mode leaves the icon and text as
		// they were, which during construction means there is no drawable for the height read.
		if (workingMode == WorkingMode.Normal){
			// Only the Large, Middle and Small screen sizes set an image, and any other value
			// keeps the previous drawable.
			if (screenSize == ScreenSize.Large){
				icon.setImageResource(R.drawable.icon_workingmode_normal_large);
			} else if (screenSize == ScreenSize.Middle){
				icon.setImageResource(R.drawable.icon_workingmode_normal_middle);
			} else if (screenSize == ScreenSize.Small){
				icon.setImageResource(R.drawable.icon_workingmode_normal_small);
			}
			
			label.setText(R.string.status_normal);
		} else if (workingMode == WorkingMode.Controller){
			if (screenSize == ScreenSize.Large){
				icon.setImageResource(R.drawable.icon_workingmode_controller_large);
			} else if (screenSize == ScreenSize.Middle){
				icon.setImageResource(R.drawable.icon_workingmode_controller_middle);
			} else if (screenSize == ScreenSize.Small){
				icon.setImageResource(R.drawable.icon_workingmode_controller_small);
			}
			
			label.setText(R.string.status_controller);
		}
	}
}
