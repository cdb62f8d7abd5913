/*
 * A horizontal bar with one add-score button per team. The left button sits in a container as wide
 * as its content, and the right button sits in a container that fills the remaining width and
 * pushes its button to the right. A tap adds a point through the presenter, and a long press opens
 * a score adjust popup for that team. onDraw adds short ticks at each button's edges and a centred
 * label with side lines across the bottom quarter of each button.
 */
package com.alvilia.lightscore.scoreboard2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.alvilia.lightscore.GlowAnchor;
import com.alvilia.lightscore.PressButton;
import com.alvilia.lightscore.R;
import com.alvilia.lightscore.SlideDirection;
import com.alvilia.lightscore.settings.SettingsManager;

public class ScoreButtonBar extends LinearLayout {
	ScoreboardPresenter presenter = null;
	private LinearLayout leftContainer = null;
	private LinearLayout rightContainer = null;
	private PressButton leftButton = null;
	private PressButton rightButton = null;
	/**
	 * These listeners are built during field initialisation, before the constructor body runs, and
	 * they only keep this reference.
	 */
	private View.OnClickListener leftClickListener = new LeftAddClickListener(this);
	private View.OnLongClickListener leftLongClickListener = new LeftAddLongClickListener(this);
	private View.OnClickListener rightClickListener = new RightAddClickListener(this);
	private View.OnLongClickListener rightLongClickListener = new RightAddLongClickListener(this);
	
	public ScoreButtonBar(Context context, ScoreboardPresenter presenter) {
		super(context);
		this.presenter = presenter;
		
		this.setWillNotDraw(false);
		this.setOrientation(LinearLayout.HORIZONTAL);
		
        // initLeftButton creates leftContainer, so it must run before the container's layout
        // params are set or the call would hit null.
        initLeftButton();        
        leftContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));        
        this.addView(leftContainer);
                
        initRightButton();
        // A MATCH_PARENT width makes the right container take the space the left one leaves, so
        // its right gravity puts the button at the bar's right end.
        rightContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        this.addView(rightContainer);
	}
	
	// Draws the text centred in the box with a horizontal line on each side of it.
	private void drawLabelWithLines(Canvas canvas, float left, float top, float right, float bottom, String text) {
		// The spaces widen the measured gap, so the side lines stop short of the glyphs.
		text = " " + text + " ";
		
		float height = bottom - top;
		float width = right - left;
		
		Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The text size equals the box height.
		textPaint.setTextSize(height);
		textPaint.setColor(SettingsManager.instance.getLightGrayColor());    		
		
		// Centres the font's full extent, bottom minus the negative top, in the box. Height 40
		// with top -36 and bottom 8 gives ydiff (40 - 44) / 2 = -2 and baseline ytext 40 + 2 - 8 =
		// 34.
		float ydiff = (float) (height - (-textPaint.getFontMetrics().top + textPaint.getFontMetrics().bottom)) / 2;
		float ytext = (float) (height - ydiff - textPaint.getFontMetrics().bottom);
		
		float xdiff = textPaint.measureText(text);
							
        // Side lines are drawn only when the text is narrower than the box. With width 100 and
        // text width 40, they run from left to left + 30 and from left + 70 to left + 100.
        // Otherwise only the text is drawn.
        if (width > xdiff) {
            canvas.drawLine(left, top + height / 2, left + width / 2 - xdiff / 2, top + height / 2, textPaint);
            canvas.drawLine(left + width / 2 + xdiff / 2, top + height / 2, left + width, top + height / 2, textPaint);
        }

		// Centre alignment makes the x argument the text's midpoint.
		textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, left + width / 2, top + ytext, textPaint);			
	}

    protected void initLeftButton() {
        leftContainer = new LinearLayout(this.getContext());
        leftContainer.setOrientation(LinearLayout.HORIZONTAL);
        leftContainer.setGravity(Gravity.LEFT);
        // The scaled size becomes the left button's left margin, and in initRightButton the right
        // button's right margin.
        int margin = SettingsManager.instance.getScaledSize();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);        
        layoutParams.setMargins(margin, 0, 0, 0);
        leftButton = new PressButton(this.getContext(), GlowAnchor.Top, R.drawable.btn_score_add_middle);
        leftButton.setEdgeState(SlideDirection.Up);
        leftButton.setOnClickListener(leftClickListener);
        leftButton.setOnLongClickListener(leftLongClickListener);
        leftButton.setLayoutParams(layoutParams);
        leftContainer.addView(leftButton);
	}
    
    protected void initRightButton() {
        rightContainer = new LinearLayout(this.getContext());
        rightContainer.setOrientation(LinearLayout.HORIZONTAL);
        rightContainer.setGravity(Gravity.RIGHT);
        int margin = SettingsManager.instance.getScaledSize();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);        
        layoutParams.setMargins(0, 0, margin, 0);
        rightButton = new PressButton(this.getContext(), GlowAnchor.Top, R.drawable.btn_score_add_middle);
        rightButton.setEdgeState(SlideDirection.Up);
        rightButton.setOnClickListener(rightClickListener);
        rightButton.setOnLongClickListener(rightLongClickListener);
        rightButton.setLayoutParams(layoutParams);
        rightContainer.addView(rightButton);
        
    }
	    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(SettingsManager.instance.getLightGrayColor());

        // Ticks run from a quarter of the button height above its bottom to an eighth above it,
        // using integer division. With height 64 that is bottom - 16 to bottom - 8.
        canvas.drawLine(leftButton.getLeft(), (leftButton.getBottom() - leftButton.getHeight() / 4), 
        		leftButton.getLeft(), leftButton.getBottom() - leftButton.getHeight() / 4 / 2, 
        		linePaint);
        canvas.drawLine(leftButton.getRight(), (leftButton.getBottom() - leftButton.getHeight() / 4), 
        		leftButton.getRight(), leftButton.getBottom() - leftButton.getHeight() / 4 / 2, 
        		linePaint);
        
        // The label fills the button's bottom quarter, between the two ticks.
        drawLabelWithLines(canvas, leftButton.getLeft(), (leftButton.getBottom() - leftButton.getHeight() / 4), 
        		leftButton.getRight(), leftButton.getBottom(), 
        		getContext().getString(R.string.toolbar_score));
        
        // rightButton's left and right are relative to rightContainer. Adding rightShift puts the
        // first tick at x equal to the container's width and the second one button width further
        // on. For example, width 300 and left 220 give a shift of 80.
        final float rightShift = rightContainer.getWidth() - rightButton.getLeft();
        
        canvas.drawLine(rightShift + rightButton.getLeft(), (rightButton.getBottom() - rightButton.getHeight() / 4), 
        		rightShift + rightButton.getLeft(), rightButton.getBottom() - rightButton.getHeight() / 4 / 2, 
        		linePaint);
        canvas.drawLine(rightShift + rightButton.getRight(), (rightButton.getBottom() - rightButton.getHeight() / 4), 
        		rightShift + rightButton.getRight(), rightButton.getBottom() - rightButton.getHeight() / 4 / 2, 
        		linePaint);
        
        drawLabelWithLines(canvas, rightShift + rightButton.getLeft(), (rightButton.getBottom() - rightButton.getHeight() / 4), 
        		rightShift + rightButton.getRight(), rightButton.getBottom(), 
        		getContext().getString(R.string.toolbar_score));
    }	
}
