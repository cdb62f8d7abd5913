/*
 * Builds a right-aligned row of exchange, buzzer and next-period buttons, each tap forwarded
 * through a listener to the package-visible controller as swapSides, sendHorn or nextPeriod, while
 * a long press on the period button opens a PeriodPanel. onDraw captions each button in its top
 * quarter with two edge ticks and a centred label, the mirror image of the bottom captions in
 * ScoreToolbar.
 */
package com.alvilia.lightscore.scoreboard5;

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

public class ToolbarPanel extends LinearLayout {

    private PressButton exchangeButton = null;
    private PressButton buzzerButton = null;
    private PressButton periodButton = null;

    private View.OnClickListener exchangeClickListener = new ExchangeClickListener(this);
    private View.OnClickListener buzzerClickListener = new BuzzerClickListener(this);
    private View.OnClickListener periodClickListener = new PeriodClickListener(this);
    private View.OnLongClickListener periodLongClickListener = new PeriodLongClickListener(this);

    ScoreboardController controller;

    public ToolbarPanel(Context context, ScoreboardController controller) {
        super(context);
        this.controller = controller;

        // LinearLayout skips onDraw by default; this lets the captions render.
        setWillNotDraw(false);
        setOrientation(HORIZONTAL);

        // One params object is given to all three buttons, each getting a right margin of the
        // scaled spacer; with RIGHT gravity the group hugs the right edge, the last button one
        // spacer in from it.
        int spacer = SettingsManager.instance.getScaledSize();
        LayoutParams buttonLayout = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        buttonLayout.setMargins(0, 0, spacer, 0);
        setGravity(Gravity.RIGHT);

        // Exchange
        exchangeButton = new PressButton(getContext(), GlowAnchor.Bottom, R.drawable.btn_exchange_middle);
        exchangeButton.setOnClickListener(exchangeClickListener);
        exchangeButton.setLayoutParams(buttonLayout);
        addView(exchangeButton);

        buzzerButton = new PressButton(getContext(), GlowAnchor.Bottom, R.drawable.btn_buzzer_middle);
        buzzerButton.setOnClickListener(buzzerClickListener);
        buzzerButton.setLayoutParams(buttonLayout);
        addView(buzzerButton);

        // Next Period
        periodButton = new PressButton(getContext(), GlowAnchor.Bottom, R.drawable.btn_period_next_middle);
        // Only the period button gets an edge state, Down where the score buttons in ScoreToolbar
        // use Up, and a long-press handler.
        periodButton.setEdgeState(SlideDirection.Down);
        periodButton.setOnClickListener(periodClickListener);
        periodButton.setOnLongClickListener(periodLongClickListener);
        periodButton.setLayoutParams(buttonLayout);
        addView(periodButton);
    }

    /**
     * Same as ScoreToolbar.drawLabel: text sized to the box height and centred, with mid-height
     * lines on each side when the box is wider than the padded text.
     */
    private void drawLabel(Canvas canvas, float left, float top, float right, float bottom, String text) {
        text = new StringBuilder().append(" ").append(text).append(" ").toString();
        float buttonHeight = bottom - top;
        float buttonWidth = right - left;
        float fontHeight;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint.FontMetrics fontMetrics;

        paint.setTextSize(buttonHeight);
        paint.setColor(SettingsManager.instance.getLightGrayColor());

        fontMetrics = paint.getFontMetrics();
        fontHeight = fontMetrics.bottom - fontMetrics.top;
        float textOffset = buttonHeight - ((buttonHeight - fontHeight) / 2) - fontMetrics.bottom;
        float textWidth = paint.measureText(text);

        // left line
        if (buttonWidth > textWidth)
            canvas.drawLine(left, top + buttonHeight / 2,
                    left + (buttonWidth / 2) - (textWidth / 2), top + buttonHeight / 2, paint);

        // right line
        if (buttonWidth > textWidth)
            canvas.drawLine(left + (buttonWidth / 2) + (textWidth / 2), top + buttonHeight / 2,
                    left + buttonWidth, top + buttonHeight / 2, paint);

        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, left + (buttonWidth / 2),
                top + textOffset, paint);
    }

    /**
     * The buttons are direct children, so their bounds are already in this view's coordinates and
     * need no shift.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);


        paint.setColor(SettingsManager.instance.getLightGrayColor());
        // Caption band is the top quarter of each button; e.g. height 80 gives 20, so ticks run
        // from top+10 to top+20 and the label box from top to top+20, whose mid-line at top+10
        // meets the tick tops, forming a bracket open downward around the label.
        int captionHeight = exchangeButton.getHeight() / 4;

        // exchange lines
        canvas.drawLine(exchangeButton.getLeft(), exchangeButton.getTop() + captionHeight / 2,
                exchangeButton.getLeft(), exchangeButton.getTop() + captionHeight, paint);
        canvas.drawLine(exchangeButton.getRight(), exchangeButton.getTop() + captionHeight / 2,
                exchangeButton.getRight(), exchangeButton.getTop() + captionHeight, paint);

        drawLabel(canvas, exchangeButton.getLeft(), exchangeButton.getTop(),
                exchangeButton.getRight(), exchangeButton.getTop() + captionHeight,
                getContext().getString(R.string.toolbar_exchange));

        // buzzer lines
        canvas.drawLine(buzzerButton.getLeft(), buzzerButton.getTop() + buzzerButton.getHeight() / 4 / 2,
                buzzerButton.getLeft(), buzzerButton.getTop() + buzzerButton.getHeight() / 4, paint);
        canvas.drawLine(buzzerButton.getRight(), buzzerButton.getTop() + buzzerButton.getHeight() / 4 / 2,
                buzzerButton.getRight(), buzzerButton.getTop() + buzzerButton.getHeight() / 4, paint);

        // Buzzer and period captions repeat the pattern, computing the quarter height inline from
        // their own buttons.
        drawLabel(canvas, buzzerButton.getLeft(), buzzerButton.getTop(),
                buzzerButton.getRight(), buzzerButton.getTop() + buzzerButton.getHeight() / 4,
                getContext().getString(R.string.toolbar_buzzer));

        // period lines
        canvas.drawLine(periodButton.getLeft(), periodButton.getTop() + periodButton.getHeight() / 4 / 2,
                periodButton.getLeft(), periodButton.getTop() + periodButton.getHeight() / 4, paint);
        canvas.drawLine(periodButton.getRight(), periodButton.getTop() + periodButton.getHeight() / 4 / 2,
                periodButton.getRight(), periodButton.getTop() + periodButton.getHeight() / 4, paint);

        drawLabel(canvas, periodButton.getLeft(), periodButton.getTop(),
                periodButton.getRight(), periodButton.getTop() + periodButton.getHeight() / 4,
                getContext().getString(R.string.toolbar_period));
    }
}
