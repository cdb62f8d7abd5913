/*
 * Builds a vertical popup panel with a cancel button above an add button, for one side chosen by
 * isHome. The cancel button decrements that side's score through the controller and leaves the
 * popup open; the add button only dismisses the popup, which show creates anchored upward from a
 * given view. onDraw fills a dark box behind the upper part and outlines its left, top and right
 * edges.
 */
package com.alvilia.lightscore.scoreboard5;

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

public class ScorePanel extends LinearLayout {
    private PressButton cancelButton;
    private PressButton addButton;

    private View.OnClickListener cancelClickListener = new CancelClickListener(this);
    private View.OnClickListener dismissClickListener = new DismissClickListener(this);

    boolean isHome;
    ScoreboardController controller;

    AnchoredPopup popup = null;

    public ScorePanel(Context context, ScoreboardController controller, boolean isHome) {
        super(context);
        this.controller = controller;
        this.isHome = isHome;
        setWillNotDraw(false);

        setOrientation(VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        cancelButton = new PressButton(context, GlowAnchor.Center, R.drawable.btn_score_cancel_middle);
        cancelButton.setOnClickListener(cancelClickListener);
        addView(cancelButton);

        addButton = new PressButton(context, GlowAnchor.Top, R.drawable.btn_score_add_middle);
        addButton.setOnClickListener(dismissClickListener);
        addView(addButton);
    }

    /**
     * A new AnchoredPopup is made on every call and replaces the popup field that
     * DismissClickListener closes.
     */
    public void show(View anchor) {
        popup = new AnchoredPopup(this);
        popup.showAnchored(anchor, PopupDirection.Up);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Multiplying before dividing in int arithmetic; e.g. an add button 64 high gives 4, so
        // the dark box reaches 4 pixels down into the add button's area.
        int borderSize = addButton.getHeight() * 1 / 16;

        // draw background
        paint.setColor(SettingsManager.instance.getDarkGrayColor());
        canvas.drawRect(0, 0, getWidth(), getHeight() - addButton.getHeight() + borderSize, paint);

        paint.setColor(SettingsManager.instance.getMidGrayColor());
        // draw left
        canvas.drawLine(1, 0, 1, getHeight() - addButton.getHeight(), paint);
        // draw top
        canvas.drawLine(0, 1, getWidth(), 1, paint);
        // draw right
        canvas.drawLine(getWidth() - 1, 0, getWidth() - 1, getHeight() - addButton.getHeight(), paint);
    }
}
