package com.alvilia.lightscore.toolbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.alvilia.lightscore.GlowAnchor;
import com.alvilia.lightscore.PressButton;
import com.alvilia.lightscore.R;
import com.alvilia.lightscore.SlideDirection;
import com.alvilia.lightscore.settings.SettingsManager;

/**
 * Right-aligned row of exchange, buzzer and period buttons. onDraw paints a caption and edge ticks
 * over the top quarter of each button.
 */
public class MatchToolbar extends LinearLayout {
    // member variables
    ScoreboardPresenter callback;
    
    //buttons
    private PressButton exchangeButton = null;
    private PressButton buzzerButton = null;
    private PressButton periodButton = null;
    
    // delegate for click events
    private OnClickListener exchangeListener = new MatchToolbarExchangeListener(this);
    private OnClickListener buzzerListener = new MatchToolbarBuzzerListener(this);
    private OnClickListener periodListener = new MatchToolbarPeriodListener(this);
    private OnLongClickListener periodLongClickListener = new MatchToolbarPeriodLongClickListener(this);
    
    /**
     * Constructor of the class
     * 
     * @param context The application context
     * @param callback The scoreboard presenter
     */
    public MatchToolbar(Context context, ScoreboardPresenter callback){
        super(context);
        
        // Assign the call back
        this.callback = callback;
        // LinearLayout skips onDraw unless this is cleared. Without it, the labels and edge ticks
        // would not appear.
        this.setWillNotDraw(false);
        this.setOrientation(LinearLayout.HORIZONTAL);
        
        // One LayoutParams object is shared by all three buttons, so changing its right margin
        // moves all of them.
        int margin = SettingsManager.instance.getScaledSize();
        
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        
        layoutParam.setMargins(0, 0, margin, 0);
        this.setGravity(Gravity.RIGHT);
        
        // Add exchange button
        exchangeButton = new PressButton(this.getContext(), GlowAnchor.Bottom, R.drawable.btn_exchange_middle);
        exchangeButton.setOnClickListener(exchangeListener);
        exchangeButton.setLayoutParams(layoutParam);
        this.addView(exchangeButton);
        
        // Add buzzer button
        buzzerButton = new PressButton(this.getContext(), GlowAnchor.Bottom, R.drawable.btn_buzzer_middle);
        buzzerButton.setOnClickListener(buzzerListener);
        buzzerButton.setLayoutParams(layoutParam);
        this.addView(buzzerButton);
        
        // Add period button
        periodButton = new PressButton(this.getContext(), GlowAnchor.Bottom, R.drawable.btn_period_next_middle);
        periodButton.setEdgeState(SlideDirection.Down);
        periodButton.setOnClickListener(periodListener);
        // A long press opens the period popup. Its listener returns true, so the same press does
        // not also trigger nextPeriod.
        periodButton.setOnLongClickListener(periodLongClickListener);
        periodButton.setLayoutParams(layoutParam);
        this.addView(periodButton);
    }
    
    /**
     * Private method to draw a centered label with a line on each side
     * 
     * @param canvas The canvas to draw with
     * @param left left position of the label
     * @param top top position of the label
     * @param right right position of the label
     * @param bottom bottom position of the label
     * @param text the text to display
     */
    private void drawLabel(Canvas canvas, float left, float top, float right, float bottom, String text){
        // Add a space for left and right padding
        text = " " + text + " ";
        
        // The box is the top quarter of a button, as passed in by onDraw.
        float boxHeight = bottom - top;
        float boxWidth = right - left;

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Text size equals the box height, and the baseline is then adjusted so the font's full
        // extent fits inside.
        paint.setTextSize(boxHeight);
        paint.setColor(SettingsManager.instance.getLightGrayColor());
        
        Paint.FontMetrics metrics = paint.getFontMetrics();

        // Space left over after the font's top-to-bottom span. It is negative when the font is
        // taller than the box.
        float textBoxMargin = boxHeight - (metrics.bottom - metrics.top);
        float textBottomPadding = metrics.bottom;

        // Baseline relative to the box top, centring the font extent. For example, height 40 with
        // top -30 and bottom 8 gives margin 2 and baseline 40-1-8 = 31.
        float textBottom = boxHeight - textBoxMargin / 2 - textBottomPadding;
        
        float textWidth = paint.measureText(text);
        // Side lines are drawn only when the padded text is narrower than the box. Otherwise only
        // the text is drawn and it may overflow.
        if (boxWidth > textWidth) {
            canvas.drawLine(left, top + boxHeight / 2, left + boxWidth / 2 - textWidth / 2, top + boxHeight / 2, paint);
            canvas.drawLine(left + boxWidth / 2 + textWidth / 2, top + boxHeight / 2, left + boxWidth, top + boxHeight / 2, paint);
        }
        
        // CENTER alignment makes the x coordinate the midpoint of the label.
        paint.setTextAlign(Paint.Align.CENTER);
        // textBottom is measured from the box top, so top is added to place it on the canvas.
        canvas.drawText(text, left+ boxWidth / 2, top + textBottom, paint);
    }
    
    /**
     * onDraw override function to handle the custom draw for the layout
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // For each button, ticks run from 1/8 to 1/4 of its height using integer division. For
        // example, height 100 gives a tick from top+12 to top+25, and the label box spans top to
        // top+25.
        super.onDraw(canvas);
        
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        
        paint.setColor(SettingsManager.instance.getLightGrayColor());
        
        // Left edge of exchange button
        canvas.drawLine(exchangeButton.getLeft(), exchangeButton.getTop() + exchangeButton.getHeight() / 4 / 2, 
                exchangeButton.getLeft(), exchangeButton.getTop() + exchangeButton.getHeight() / 4, paint);
        
        // Right edge of exchange button
        canvas.drawLine(exchangeButton.getRight(), exchangeButton.getTop() + exchangeButton.getHeight() / 4 / 2, 
                exchangeButton.getRight(), exchangeButton.getTop() + exchangeButton.getHeight() / 4, paint);
        
        // Draw label of exchange button
        float left = exchangeButton.getLeft();
        float top = exchangeButton.getTop();
        float right = exchangeButton.getRight();
        float bottom = exchangeButton.getTop() + exchangeButton.getHeight() / 4;
        drawLabel(canvas, left, top, right, bottom, this.getContext().getString(R.string.toolbar_exchange));
        
        // Left edge of buzzer button
        canvas.drawLine(buzzerButton.getLeft(), buzzerButton.getTop() + buzzerButton.getHeight() / 4 / 2,
                buzzerButton.getLeft(), buzzerButton.getTop() + buzzerButton.getHeight() / 4, paint);
        
        // Right edge of buzzer button
        canvas.drawLine(buzzerButton.getRight(), buzzerButton.getTop() + buzzerButton.getHeight() / 4 / 2, 
                buzzerButton.getRight(), buzzerButton.getTop() + buzzerButton.getHeight() / 4, paint);
        
        // Draw the label of buzzer button
        left = buzzerButton.getLeft();
        top = buzzerButton.getTop();
        right = buzzerButton.getRight();
        bottom = buzzerButton.getTop() + buzzerButton.getHeight() / 4;
        drawLabel(canvas, left, top, right, bottom, this.getContext().getString(R.string.toolbar_buzzer));

        // Left edge of period button
        canvas.drawLine(periodButton.getLeft(), periodButton.getTop() + periodButton.getHeight() / 4 / 2,
                periodButton.getLeft(), periodButton.getTop() + periodButton.getHeight() / 4, paint);

        // Right edge of period button
        canvas.drawLine(periodButton.getRight(), periodButton.getTop() + periodButton.getHeight() / 4 / 2, 
                periodButton.getRight(), periodButton.getTop() + periodButton.getHeight() / 4, paint);
        
        // Draw label of period button
        left = periodButton.getLeft();
        top = periodButton.getTop();
        right = periodButton.getRight();
        bottom = periodButton.getTop() + periodButton.getHeight() / 4;
        this.drawLabel(canvas, left, top, right, bottom, this.getContext().getString(R.string.toolbar_period));
    }
}
