/*
 * Builds a right-aligned horizontal bar holding one press button, whose clicks go to a
 * ControlClickListener bound to this bar, and paints a caption above that button. The constructor
 * adds the button. After layout, onDraw uses the button's bounds to draw two short edge ticks and,
 * through drawLabel, centred text in the button's top quarter with horizontal rules on each side.
 */
package com.alvilia.lightscore.buzzer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alvilia.lightscore.GlowAnchor;
import com.alvilia.lightscore.PressButton;
import com.alvilia.lightscore.R;
import com.alvilia.lightscore.settings.SettingsManager;

public class BuzzerToolbar extends LinearLayout {

	private PressButton buzzerButton = null;
	
	private OnClickListener clickListener = new ControlClickListener(this);
	
	TennisScoreController presenter;
	
	public BuzzerToolbar(Context context, TennisScoreController presenter) {
		super(context);
		this.presenter = presenter;
		
		// A LinearLayout skips onDraw by default, so without this the ticks and caption would
		// never be painted.
		this.setWillNotDraw(false);
		this.setOrientation(HORIZONTAL);
		
		int margin = SettingsManager.instance.getScaledSize();
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only a right margin, scaled from the settings, keeps the button off the bar's right
        // edge.
        params1.setMargins(0, 0, margin, 0);
		
        this.setGravity(Gravity.RIGHT);

        buzzerButton = new PressButton(getContext(), GlowAnchor.Bottom, R.drawable.btn_buzzer_middle);
        buzzerButton.setOnClickListener(clickListener);
        buzzerButton.setLayoutParams(params1);
        this.addView(buzzerButton);
	}

	/**
	 * The text size equals the band height, and the baseline centres the font's full top-to-bottom
	 * extent in the band. When the band is wider than the padded text, rules fill each side at
	 * mid-height: a width of 100 with a text width of 40 gives rules from x1 to x1+30 and from
	 * x1+70 to x1+100.
	 */
	private void drawLabel(Canvas canvas, float x1, float y1, float x2, float y2, String text) {
    	
    	// The padding spaces leave a gap between the text and the side rules.
    	text = " " + text + " ";
    	
    	float height = y2 - y1;
    	float width = x2 - x1;
    	
    	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    	paint.setTextSize(height);
    	paint.setColor(SettingsManager.instance.getLightGrayColor());
    	
    	Paint.FontMetrics metrics = paint.getFontMetrics();
    	float textHeight = (metrics.bottom - metrics.top);
    	float bottom = height - ((height - textHeight) / 2) - metrics.bottom;

    	float textWidth = paint.measureText(text);
    	
    	if (width > textWidth) {
    		canvas.drawLine(x1, y1 + height / 2, x1 + width / 2 - textWidth / 2, y1 + height / 2, paint);
    		canvas.drawLine(x1 + width / 2 + textWidth / 2, y1 + height / 2, x1 + width, y1 + height / 2, paint);
    	}
        paint.setTextAlign(Paint.Align.CENTER);    	
    	canvas.drawText(text, x1 + width / 2, y1 + bottom, paint);
	}    
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
    	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    	paint.setColor(SettingsManager.instance.getLightGrayColor());
    	// With integer division, a 100 px button gets ticks from top+12 to top+25, ending where
    	// the caption band ends.
    	canvas.drawLine(buzzerButton.getLeft(), buzzerButton.getTop() + buzzerButton.getHeight() / 4 / 2, buzzerButton.getLeft(), buzzerButton.getTop() + buzzerButton.getHeight() / 4, paint);
    	canvas.drawLine(buzzerButton.getRight(), buzzerButton.getTop() + buzzerButton.getHeight() / 4 / 2, buzzerButton.getRight(), buzzerButton.getTop() + buzzerButton.getHeight() / 4, paint);
    	
    	drawLabel(canvas, buzzerButton.getLeft(), buzzerButton.getTop(), buzzerButton.getRight(), buzzerButton.getTop() + buzzerButton.getHeight() / 4, getContext().getString(R.string.toolbar_buzzer));
	}
}
