package com.alvilia.lightscore.toolbar;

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

/**
 * Vertical panel with a cancel button above an add button. It is shown as a popup above an anchor
 * view.
 */
public class ScorePanel extends LinearLayout {
    AnchoredPopup popup = null;
    
    ScoreboardPresenter callback;
    boolean isHome;
    
    // delegates to click events
    private OnClickListener cancelListener = new ScorePanelCancelListener(this);
    /**
     * The add button's listener only dismisses the popup and changes no score.
     */
    private OnClickListener addListener = new ScorePanelDismissListener(this);

    // buttons
    private PressButton cancelButton;
    private PressButton addButton;

    /**
     * Constructor to initialize the layout with context and a presenter
     * 
     * @param context Application context
     * @param callback Presenter that handles the panel actions
     * @param isHome Selects which score the cancel button decrements
     */
    public ScorePanel(Context context, ScoreboardPresenter callback, boolean isHome){
        super(context);
        
        // Assign the presenter and the mode
        this.callback = callback;
        this.isHome = isHome;
        
        // Needed so LinearLayout calls onDraw for the background and borders.
        this.setWillNotDraw(false);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        
        // Cancel Button
        cancelButton = new PressButton(this.getContext(), GlowAnchor.Center, R.drawable.btn_score_cancel_middle);
        cancelButton.setOnClickListener(cancelListener);
        this.addView(cancelButton);

        // Add Button
        addButton = new PressButton(this.getContext(), GlowAnchor.Top, R.drawable.btn_score_add_middle);
        addButton.setOnClickListener(addListener);
        this.addView(addButton);
    }
    
    /**
     * Each call builds a new popup and replaces the reference, so the dismiss listener closes only
     * the latest one. This must run before the add button can be tapped.
     */
    public void showPopup(View anchor){
        popup = new AnchoredPopup(this);
        popup.showAnchored(anchor, PopupDirection.Up);
    }

    /**
     * Handles the custom draw for the layout
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Extra height the background reaches into the add button
        int borderWidth = (addButton.getHeight() * 1) / 16;
        
        // Background above the add button
        paint.setColor(SettingsManager.instance.getDarkGrayColor());
        // The fill covers everything above the add button plus borderWidth into it.
        canvas.drawRect(0, 0, this.getWidth(), this.getHeight() - addButton.getHeight() + borderWidth, paint);

        paint.setColor(SettingsManager.instance.getMidGrayColor());
        
        // Border of left
        canvas.drawLine(1, 0, 1, this.getHeight() - addButton.getHeight(), paint);
        
        // Border of top
        canvas.drawLine(0, 1, this.getWidth(), 1, paint);
        
        // Border of right
        canvas.drawLine(this.getWidth() - 1, 0, this.getWidth() - 1, this.getHeight() - addButton.getHeight(), paint);
        
    }
}
