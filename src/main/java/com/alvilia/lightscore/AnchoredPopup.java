/*
 * A popup window that sizes itself to its content's measured natural size. It sets its left edge
 * to the anchor's visible left edge, and either places its top at the anchor's top or lifts it so
 * its bottom meets the anchor's bottom.
 */
package com.alvilia.lightscore;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

public class AnchoredPopup extends PopupWindow {

	public AnchoredPopup(View view) {
		super(view, 0, 0, false);
		
		setAnimationStyle(android.R.style.Animation_Toast);
		// On older platform versions, PopupWindow handles outside touches only when a background
		// is set, which is why the empty BitmapDrawable sits next to setOutsideTouchable(true).
		setBackgroundDrawable(new BitmapDrawable());
		setOutsideTouchable(true);
	}
	
	public void showAnchored(View anchor, PopupDirection direction){
		// The content is measured without limits on every call, so the popup follows the content's
		// current size rather than the zero size given to the constructor.
		getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		int width = getContentView().getMeasuredWidth();
		int height = getContentView().getMeasuredHeight();
		
		setWidth(width);
		setHeight(height);
		
		Rect r = new Rect();
		anchor.getGlobalVisibleRect(r);
		
		// Up example: a visible rect whose bottom is 500 and a popup height of 120 give y = 380,
		// so the popup ends exactly at the anchor's bottom edge.
		if (direction == PopupDirection.Up)
			showAtLocation(anchor, Gravity.NO_GRAVITY, r.left, r.bottom-height);
		else
			showAtLocation(anchor, Gravity.NO_GRAVITY, r.left, r.top);
	}
}
