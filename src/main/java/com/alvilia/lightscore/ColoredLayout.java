/*
 * A horizontal LinearLayout that paints its whole area in the settings' dark gray before its
 * children are drawn. It gives each child added through addChild a match-parent size in both
 * directions.
 */
package com.alvilia.lightscore;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alvilia.lightscore.settings.SettingsManager;

public class ColoredLayout extends LinearLayout {

	public ColoredLayout(Context context) {
		super(context);

		// A ViewGroup skips onDraw unless this flag is cleared, so without this line the gray fill
		// would never be drawn.
		setWillNotDraw(false);
		setOrientation(LinearLayout.HORIZONTAL);
	}
	
	public void addChild(ViewGroup child){
		child.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
		addView(child);
	}

	@Override
	public void onDraw(Canvas canvas){
		
		super.onDraw(canvas);

		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(SettingsManager.instance.getDarkGrayColor());
		// Children are drawn after onDraw returns, so this rectangle ends up behind them.
		canvas.drawRect(0, 0, getWidth(), getHeight(), p);
	}
}
