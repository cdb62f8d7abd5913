/*
 * Builds a horizontal strip of score buttons: a left row of home point, game, set and server
 * buttons, and a right row holding the away counterparts in mirrored order, so each side's point
 * button sits at its outer edge. Taps and long presses go to small listener objects that keep a
 * reference to this toolbar and call its package-visible controller only when pressed; long
 * presses open point, game or set popup panels. After layout, onDraw captions every button in its
 * bottom quarter with two edge ticks and a centred label whose flanking lines join those ticks.
 */
package com.alvilia.lightscore.buzzer;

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

public class ScoreToolbar extends LinearLayout {

    /**
     * Each row is created by its build method inside the constructor; the constructor sets the
     * row's layout params right after, so the build call must come first or these would still be
     * null.
     */
    private LinearLayout leftRow = null;
    private LinearLayout rightRow = null;

    /**
     * Filled in by the build methods; onDraw reads their bounds on every draw, so they must exist
     * before the first draw, which the constructor ensures.
     */
    private PressButton homeScoreButton = null;
    private PressButton homeGameScoreButton = null;
    private PressButton homeSetScoreButton = null;
    private PressButton homeServerButton = null;
    private PressButton awayServerButton = null;
    private PressButton awaySetScoreButton = null;
    private PressButton awayGameScoreButton = null;
    private PressButton awayScoreButton = null;

    /**
     * Listeners are made during field initialisation, before the constructor body assigns
     * controller; that order does not matter because each one stores only this toolbar and reads
     * controller when a press arrives.
     */
    private OnClickListener homeScoreClickListener = new HomeScoreClickListener(this);
    private OnLongClickListener homeScoreLongClickListener = new HomeScoreLongClickListener(this);
    private OnClickListener homeGameScoreClickListener = new HomeGameClickListener(this);
    private OnLongClickListener homeGameScoreLongClickListener = new HomeGameLongClickListener(this);
    private OnClickListener homeSetScoreClickListener = new HomeSetClickListener(this);
    private OnLongClickListener homeSetScoreLongClickListener = new HomeSetLongClickListener(this);
    /**
     * Server buttons get only a tap handler: neither server listener has a long-press counterpart.
     */
    private OnClickListener homeServerClickListener = new HomeServerClickListener(this);
    private OnClickListener awayScoreClickListener = new AwayScoreClickListener(this);
    private OnLongClickListener awayScoreLongClickListener = new AwayScoreLongClickListener(this);
    private OnClickListener awayGameScoreClickListener = new AwayGameClickListener(this);
    private OnLongClickListener awayGameScoreLongClickListener = new AwayGameLongClickListener(this);
    private OnClickListener awaySetScoreClickListener = new AwaySetClickListener(this);
    private OnLongClickListener awaySetScoreLongClickListener = new AwaySetLongClickListener(this);
    private OnClickListener awayServerClickListener = new AwayServerClickListener(this);

    /**
     * Package-private so the listener classes in this package can reach it through the toolbar
     * reference they hold.
     */
    TennisScoreController controller;

    public ScoreToolbar(Context context, TennisScoreController controller) {
        super(context);
        this.controller = controller;

        // ViewGroups skip onDraw by default; without this call the captions painted in onDraw
        // would never appear.
        setWillNotDraw(false);
        setOrientation(HORIZONTAL);

        buildLeftRow();
        // The left row only wraps its buttons, while the right row is given MATCH_PARENT and so
        // takes the remaining width; its RIGHT gravity then pushes the away buttons to the far
        // edge.
        leftRow.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(leftRow);

        buildRightRow();
        rightRow.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(rightRow);
    }

    /**
     * Draws one caption in the box left..right by top..bottom: text sized to the full box height,
     * centred both ways, with a horizontal line at mid-height filling the space on each side of
     * the text.
     */
    private void drawLabel(Canvas canvas, float left, float top, float right, float bottom, String text) {
        // Padding with a space on each side keeps the flanking lines one space-width away from the
        // glyphs.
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
        // Baseline offset that centres the font's full extent in the box; e.g. height 20 with
        // metrics top -19 and bottom 5 gives fontHeight 24 and offset 20 - (-2) - 5 = 17, so
        // glyphs span 17-19 = -2 to 17+5 = 22, centred on 10 and overhanging the box by 2 each
        // way.
        float textOffset = buttonHeight - ((buttonHeight - fontHeight) / 2) - fontMetrics.bottom;
        // Measured with the padding; e.g. box width 100 and text width 60 give lines from 0 to 20
        // and from 80 to 100 relative to left, and when the text is as wide as the box or wider
        // both lines are skipped and the text alone is drawn.
        float textWidth = paint.measureText(text);

        // left line
        if (buttonWidth > textWidth)
            canvas.drawLine(left, top + buttonHeight / 2,
                    left + (buttonWidth / 2) - (textWidth / 2), top + buttonHeight / 2, paint);

        // right line
        if (buttonWidth > textWidth)
            canvas.drawLine(left + (buttonWidth / 2) + (textWidth / 2), top + buttonHeight / 2,
                    left + buttonWidth, top + buttonHeight / 2, paint);

        // CENTER alignment makes the x passed to drawText the text's midpoint, so left plus half
        // the width centres it in the box.
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, left + (buttonWidth / 2),
                top + textOffset, paint);
    }

    /**
     * Builds the home row with LEFT gravity; every button in it is given one params object with a
     * left margin of the scaled spacer, so each gap falls before its button.
     */
    protected void buildLeftRow() {
        leftRow = new LinearLayout(getContext());
        leftRow.setOrientation(HORIZONTAL);
        leftRow.setGravity(Gravity.LEFT);

        int spacer = SettingsManager.instance.getScaledSize();
        LayoutParams buttonLayout = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        buttonLayout.setMargins(spacer, 0, 0, 0);

        // The three score buttons get an Up edge state plus tap and long-press handlers; the
        // server button at the end gets no edge state or long press and carries a content
        // description instead.
        homeScoreButton = new PressButton(getContext(), GlowAnchor.Top, R.drawable.btn_score_add_middle);
        homeScoreButton.setEdgeState(SlideDirection.Up);
        homeScoreButton.setOnClickListener(homeScoreClickListener);
        homeScoreButton.setOnLongClickListener(homeScoreLongClickListener);
        homeScoreButton.setLayoutParams(buttonLayout);
        leftRow.addView(homeScoreButton);

        homeGameScoreButton = new PressButton(getContext(), GlowAnchor.Top, R.drawable.btn_score_add_middle);
        homeGameScoreButton.setEdgeState(SlideDirection.Up);
        homeGameScoreButton.setOnClickListener(homeGameScoreClickListener);
        homeGameScoreButton.setOnLongClickListener(homeGameScoreLongClickListener);
        homeGameScoreButton.setLayoutParams(buttonLayout);
        leftRow.addView(homeGameScoreButton);

        homeSetScoreButton = new PressButton(getContext(), GlowAnchor.Top, R.drawable.btn_score_add_middle);
        homeSetScoreButton.setEdgeState(SlideDirection.Up);
        homeSetScoreButton.setOnClickListener(homeSetScoreClickListener);
        homeSetScoreButton.setOnLongClickListener(homeSetScoreLongClickListener);
        homeSetScoreButton.setLayoutParams(buttonLayout);
        leftRow.addView(homeSetScoreButton);

        homeServerButton = new PressButton(getContext(), GlowAnchor.Top, R.drawable.btn_shotclock_stop_middle);
        // The content description comes from the same string that onDraw uses as this button's
        // caption.
        homeServerButton.setContentDescription(getResources().getString(R.string.toolbar_rightoserver));
        homeServerButton.setOnClickListener(homeServerClickListener);
        homeServerButton.setLayoutParams(buttonLayout);
        leftRow.addView(homeServerButton);
    }

    /**
     * Mirrors buildLeftRow: RIGHT gravity, margins on the right of each button, and the order
     * reversed to server, set, game, score, so the away score button ends at the outer edge.
     */
    protected void buildRightRow() {
        rightRow = new LinearLayout(getContext());
        rightRow.setOrientation(HORIZONTAL);
        rightRow.setGravity(Gravity.RIGHT);

        int spacer = SettingsManager.instance.getScaledSize();
        LayoutParams buttonLayout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        buttonLayout.setMargins(0, 0, spacer, 0);

        awayServerButton = new PressButton(getContext(), GlowAnchor.Top, R.drawable.btn_shotclock_stop_middle);
        awayServerButton.setContentDescription(getResources().getString(R.string.toolbar_rightoserver));
        awayServerButton.setOnClickListener(awayServerClickListener);
        awayServerButton.setLayoutParams(buttonLayout);
        rightRow.addView(awayServerButton);

        awaySetScoreButton = new PressButton(getContext(), GlowAnchor.Top, R.drawable.btn_score_add_middle);
        awaySetScoreButton.setEdgeState(SlideDirection.Up);
        awaySetScoreButton.setOnClickListener(awaySetScoreClickListener);
        awaySetScoreButton.setOnLongClickListener(awaySetScoreLongClickListener);
        awaySetScoreButton.setLayoutParams(buttonLayout);
        rightRow.addView(awaySetScoreButton);

        awayGameScoreButton = new PressButton(getContext(), GlowAnchor.Top, R.drawable.btn_score_add_middle);
        awayGameScoreButton.setEdgeState(SlideDirection.Up);
        awayGameScoreButton.setOnClickListener(awayGameScoreClickListener);
        awayGameScoreButton.setOnLongClickListener(awayGameScoreLongClickListener);
        awayGameScoreButton.setLayoutParams(buttonLayout);
        rightRow.addView(awayGameScoreButton);

        awayScoreButton = new PressButton(getContext(), GlowAnchor.Top, R.drawable.btn_score_add_middle);
        awayScoreButton.setEdgeState(SlideDirection.Up);
        awayScoreButton.setOnClickListener(awayScoreClickListener);
        awayScoreButton.setOnLongClickListener(awayScoreLongClickListener);
        awayScoreButton.setLayoutParams(buttonLayout);
        rightRow.addView(awayScoreButton);
    }

    /**
     * Captions use the buttons' laid-out bounds; before the first layout every size is zero and
     * each line shrinks to a point.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setColor(SettingsManager.instance.getLightGrayColor());

        // Each caption band is the bottom quarter of its button, using int division; e.g. height
        // 80 gives 20, so the edge ticks run from bottom-20 to bottom-10 and drawLabel's box is
        // bottom-20 to bottom, whose mid-line at bottom-10 meets the tick ends so ticks and lines
        // form one bracket around the label.
        int captionHeight = homeScoreButton.getHeight() / 4;

        // home score lines
        canvas.drawLine(homeScoreButton.getLeft(), homeScoreButton.getBottom() - captionHeight,
                homeScoreButton.getLeft(), homeScoreButton.getBottom() - captionHeight / 2, paint);
        canvas.drawLine(homeScoreButton.getRight(), homeScoreButton.getBottom() - captionHeight,
                homeScoreButton.getRight(), homeScoreButton.getBottom() - captionHeight / 2, paint);

        // Home buttons' bounds are relative to leftRow, the toolbar's first child placed at its
        // origin with no padding set, so they serve directly as canvas coordinates here.
        drawLabel(canvas, homeScoreButton.getLeft(), homeScoreButton.getBottom() - captionHeight,
                homeScoreButton.getRight(), homeScoreButton.getBottom(),
                getContext().getString(R.string.toolbar_score));

        // home game lines
        canvas.drawLine(homeGameScoreButton.getLeft(), homeGameScoreButton.getBottom() - homeGameScoreButton.getHeight() / 4,
                homeGameScoreButton.getLeft(), homeGameScoreButton.getBottom() - homeGameScoreButton.getHeight() / 4 / 2, paint);
        // Same tick-and-label pattern as the home score caption, with the quarter height
        // recomputed inline from this button.
        canvas.drawLine(homeGameScoreButton.getRight(), homeGameScoreButton.getBottom() - homeGameScoreButton.getHeight() / 4,
                homeGameScoreButton.getRight(), homeGameScoreButton.getBottom() - homeGameScoreButton.getHeight() / 4 / 2, paint);

        drawLabel(canvas, homeGameScoreButton.getLeft(), homeGameScoreButton.getBottom() - homeGameScoreButton.getHeight() / 4,
                homeGameScoreButton.getRight(), homeGameScoreButton.getBottom(),
                getContext().getString(R.string.toolbar_gamescore));

        // home set lines
        canvas.drawLine(homeSetScoreButton.getLeft(), homeSetScoreButton.getBottom() - homeSetScoreButton.getHeight() / 4,
                homeSetScoreButton.getLeft(), homeSetScoreButton.getBottom() - homeSetScoreButton.getHeight() / 4 / 2, paint);
        canvas.drawLine(homeSetScoreButton.getRight(), homeSetScoreButton.getBottom() - homeSetScoreButton.getHeight() / 4,
                homeSetScoreButton.getRight(), homeSetScoreButton.getBottom() - homeSetScoreButton.getHeight() / 4 / 2, paint);

        drawLabel(canvas, homeSetScoreButton.getLeft(), homeSetScoreButton.getBottom() - homeSetScoreButton.getHeight() / 4,
                homeSetScoreButton.getRight(), homeSetScoreButton.getBottom(),
                getContext().getString(R.string.toolbar_setscore));

        // home server lines
        canvas.drawLine(homeServerButton.getLeft(), homeServerButton.getBottom() - homeServerButton.getHeight() / 4,
                homeServerButton.getLeft(), homeServerButton.getBottom() - homeServerButton.getHeight() / 4 / 2, paint);
        canvas.drawLine(homeServerButton.getRight(), homeServerButton.getBottom() - homeServerButton.getHeight() / 4,
                homeServerButton.getRight(), homeServerButton.getBottom() - homeServerButton.getHeight() / 4 / 2, paint);

        drawLabel(canvas, homeServerButton.getLeft(), homeServerButton.getBottom() - homeServerButton.getHeight() / 4,
                homeServerButton.getRight(), homeServerButton.getBottom(),
                getContext().getString(R.string.toolbar_rightoserver));

        // away server lines
        canvas.drawLine(awayServerButton.getLeft() + (rightRow.getWidth() - awayServerButton.getLeft()), awayServerButton.getBottom() - awayServerButton.getHeight() / 4,
                awayServerButton.getLeft() + (rightRow.getWidth() - awayServerButton.getLeft()), awayServerButton.getBottom() - awayServerButton.getHeight() / 4 / 2, paint);
        // Away bounds are relative to rightRow, so each is shifted by rightRow width minus
        // awayServerButton left, which equals the width the right row's four buttons and margins
        // take up; that matches rightRow's x in this canvas when the left row is equally wide.
        // E.g. left row 400 wide, right row 600 wide holding 400 of buttons: the server button's
        // left is 200, the shift 400, and the caption lands at 600, its position in the toolbar.
        canvas.drawLine(awayServerButton.getRight() + (rightRow.getWidth() - awayServerButton.getLeft()), awayServerButton.getBottom() - awayServerButton.getHeight() / 4,
                awayServerButton.getRight() + (rightRow.getWidth() - awayServerButton.getLeft()), awayServerButton.getBottom() - awayServerButton.getHeight() / 4 / 2, paint);

        drawLabel(canvas, awayServerButton.getLeft() + (rightRow.getWidth() - awayServerButton.getLeft()), awayServerButton.getBottom() - awayServerButton.getHeight() / 4,
                awayServerButton.getRight() + (rightRow.getWidth() - awayServerButton.getLeft()), awayServerButton.getBottom(),
                getContext().getString(R.string.toolbar_rightoserver));

        // away set lines
        canvas.drawLine(awaySetScoreButton.getLeft() + (rightRow.getWidth() - awayServerButton.getLeft()), awaySetScoreButton.getBottom() - awaySetScoreButton.getHeight() / 4,
                awaySetScoreButton.getLeft() + (rightRow.getWidth() - awayServerButton.getLeft()), awaySetScoreButton.getBottom() - awaySetScoreButton.getHeight() / 4 / 2, paint);
        // Every away caption takes its shift from awayServerButton, which works because all four
        // buttons share rightRow as parent.
        canvas.drawLine(awaySetScoreButton.getRight() + (rightRow.getWidth() - awayServerButton.getLeft()), awaySetScoreButton.getBottom() - awaySetScoreButton.getHeight() / 4,
                awaySetScoreButton.getRight() + (rightRow.getWidth() - awayServerButton.getLeft()), awaySetScoreButton.getBottom() - awaySetScoreButton.getHeight() / 4 / 2, paint);

        drawLabel(canvas, awaySetScoreButton.getLeft() + (rightRow.getWidth() - awayServerButton.getLeft()), awaySetScoreButton.getBottom() - awaySetScoreButton.getHeight() / 4,
                awaySetScoreButton.getRight() + (rightRow.getWidth() - awayServerButton.getLeft()), awaySetScoreButton.getBottom(),
                getContext().getString(R.string.toolbar_setscore));

        // away game lines
        canvas.drawLine(awayGameScoreButton.getLeft() + (rightRow.getWidth() - awayServerButton.getLeft()), awayGameScoreButton.getBottom() - awayGameScoreButton.getHeight() / 4,
                awayGameScoreButton.getLeft() + (rightRow.getWidth() - awayServerButton.getLeft()), awayGameScoreButton.getBottom() - awayGameScoreButton.getHeight() / 4 / 2, paint);
        canvas.drawLine(awayGameScoreButton.getRight() + (rightRow.getWidth() - awayServerButton.getLeft()), awayGameScoreButton.getBottom() - awayGameScoreButton.getHeight() / 4,
                awayGameScoreButton.getRight() + (rightRow.getWidth() - awayServerButton.getLeft()), awayGameScoreButton.getBottom() - awayGameScoreButton.getHeight() / 4 / 2, paint);

        drawLabel(canvas, awayGameScoreButton.getLeft() + (rightRow.getWidth() - awayServerButton.getLeft()), awayGameScoreButton.getBottom() - awayGameScoreButton.getHeight() / 4,
                awayGameScoreButton.getRight() + (rightRow.getWidth() - awayServerButton.getLeft()), awayGameScoreButton.getBottom(),
                getContext().getString(R.string.toolbar_gamescore));

        // away score lines
        canvas.drawLine(awayScoreButton.getLeft() + (rightRow.getWidth() - awayServerButton.getLeft()), awayScoreButton.getBottom() - awayScoreButton.getHeight() / 4,
                awayScoreButton.getLeft() + (rightRow.getWidth() - awayServerButton.getLeft()), awayScoreButton.getBottom() - awayScoreButton.getHeight() / 4 / 2, paint);
        canvas.drawLine(awayScoreButton.getRight() + (rightRow.getWidth() - awayServerButton.getLeft()), awayScoreButton.getBottom() - awayScoreButton.getHeight() / 4,
                awayScoreButton.getRight() + (rightRow.getWidth() - awayServerButton.getLeft()), awayScoreButton.getBottom() - awayScoreButton.getHeight() / 4 / 2, paint);

        // The away labels run server, set, game, score from left to right, mirroring the home
        // side.
        drawLabel(canvas, awayScoreButton.getLeft() + (rightRow.getWidth() - awayServerButton.getLeft()), awayScoreButton.getBottom() - awayScoreButton.getHeight() / 4,
                awayScoreButton.getRight() + (rightRow.getWidth() - awayServerButton.getLeft()), awayScoreButton.getBottom(),
                getContext().getString(R.string.toolbar_score));
    }
}
