/*
 * Image button for the scoreboard controls. It picks a drawable for the configured screen size and
 * draws a fading blue radial glow while pressed, an optional gray edge line and a white caption
 * over the image. The constructor attaches a PressTouchListener that sets pressState and
 * glowAlpha. It also schedules a FadeTask on one Timer shared by all buttons, and every 50 ms that
 * task messages this button's FadeHandler, which steps glowAlpha and invalidates the view so
 * onDraw runs again. pressState and glowAlpha are the state these three helpers share with the
 * button.
 */
package com.alvilia.lightscore;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.os.Handler;
import android.widget.ImageView;

import com.alvilia.lightscore.settings.ScreenSize;
import com.alvilia.lightscore.settings.SettingsManager;

import java.util.Timer;
import java.util.TimerTask;

public class PressButton extends ImageView
{
    /**
     * The handler is created during construction on the constructing thread, so fade messages are
     * handled on that thread's looper.
     */
    final Handler repaintHandler = new FadeHandler(this);
    TimerTask repaintTask = new FadeTask(this);

    /**
     * One Timer thread is shared by every button, and each button adds its own repeating fade task
     * to it.
     */
    private static Timer fadeTimer = null;

    private OnTouchListener touchListener = new PressTouchListener(this);

    private GlowAnchor glowAnchor;
    private ScreenSize buttonSize;
    private int imageRes;

    /**
     * Which edge, if any, gets the gray line; it is changed only through setEdgeState.
     */
    private SlideDirection edgeState;
    PressState pressState;
    /**
     * Glow opacity from 0 to 255, placed in the alpha byte of the glow's center color; 0 means no
     * glow is drawn at all.
     */
    int glowAlpha;

    public PressButton(Context context, GlowAnchor anchor, int imageId)
    {
        super(context);

        glowAnchor = anchor;
        this.buttonSize = SettingsManager.instance.getScreenSize();
        this.imageRes = imageId;
        // None until the first touch, so FadeHandler leaves the glow untouched before then.
        this.pressState = PressState.None;
        this.glowAlpha = 0;
        this.edgeState = SlideDirection.None;

        // CENTER draws the image at its own size, unscaled and centered in the view.
        setScaleType(ImageView.ScaleType.CENTER);

        //---load up the image---
        int resId = pickImageResource();
        setImageResource(resId);
        // the word shown on the image, unless the button is given another: the string named after the image
        setContentDescription(getResources().getString(getResources().getIdentifier(
                getResources().getResourceEntryName(imageId), "string", context.getPackageName())));

        setSoundEffectsEnabled(false);
        // The touch listener returns false, so the view's own touch and click handling still runs
        // after it.
        setOnTouchListener(touchListener);

        // The first button built creates the shared timer, and later buttons reuse it.
        if (fadeTimer == null)
            fadeTimer = new Timer();

        // Ticks every 50 ms: a full fade out from 255 at 30 per tick takes 9 ticks, about 450 ms,
        // and a press fades in from 200 to 255 in 3 ticks.
        fadeTimer.schedule(repaintTask, 50, 50);
    }

    /**
     * Maps a middle-size drawable id to its large or small variant for the configured screen size
     * by matching it against a fixed list of ids.
     */
    private int pickImageResource()
    {
        if (buttonSize == ScreenSize.Large)
        {
            switch (imageRes)
            {
                case R.drawable.btn_period_next_middle:
                    return R.drawable.btn_period_next_large;
                case R.drawable.btn_period_previous_middle:
                    return R.drawable.btn_period_previous_large;

                case R.drawable.btn_matchtimer_start_middle:
                    return R.drawable.btn_matchtimer_start_large;
                case R.drawable.btn_matchtimer_pause_middle:
                    return R.drawable.btn_matchtimer_pause_large;
                case R.drawable.btn_matchtimer_more_middle:
                    return R.drawable.btn_matchtimer_more_large;
                case R.drawable.btn_reset_middle:
                    return R.drawable.btn_reset_large;

                case R.drawable.btn_shotclock_startl_middle:
                    return R.drawable.btn_shotclock_startl_large;
                case R.drawable.btn_shotclock_startr_middle:
                    return R.drawable.btn_shotclock_startr_large;
                case R.drawable.btn_shotclock_pause_middle:
                    return R.drawable.btn_shotclock_pause_large;
                case R.drawable.btn_shotclock_stop_middle:
                    return R.drawable.btn_shotclock_stop_large;
                case R.drawable.btn_shotclock_reset14_middle:
                    return R.drawable.btn_shotclock_reset14_large;
                case R.drawable.btn_shotclock_reset24_middle:
                    return R.drawable.btn_shotclock_reset24_large;

                case R.drawable.btn_exchange_middle:
                    return R.drawable.btn_exchange_large;
                case R.drawable.btn_score_modify_middle:
                    return R.drawable.btn_score_modify_large;
                case R.drawable.btn_score_add_middle:
                    return R.drawable.btn_score_add_large;
                case R.drawable.btn_foul_add_middle:
                    return R.drawable.btn_foul_add_large;
                case R.drawable.btn_score_cancel_middle:
                    return R.drawable.btn_score_cancel_large;
                case R.drawable.btn_foul_cancel_middle:
                    return R.drawable.btn_foul_cancel_large;

                case R.drawable.btn_buzzer_middle:
                    return R.drawable.btn_buzzer_large;
                case R.drawable.btn_matchtimer_stop_middle:
                    return R.drawable.btn_matchtimer_stop_large;
                case R.drawable.btn_settings_middle:
                    return R.drawable.btn_settings_large;
            }
        }
        else if (buttonSize == ScreenSize.Small)
        {
            switch (imageRes)
            {
                case R.drawable.btn_period_next_middle:
                    return R.drawable.btn_period_next_small;
                case R.drawable.btn_period_previous_middle:
                    return R.drawable.btn_period_previous_small;

                case R.drawable.btn_matchtimer_start_middle:
                    return R.drawable.btn_matchtimer_start_small;
                case R.drawable.btn_matchtimer_pause_middle:
                    return R.drawable.btn_matchtimer_pause_small;
                case R.drawable.btn_matchtimer_more_middle:
                    return R.drawable.btn_matchtimer_more_small;
                case R.drawable.btn_reset_middle:
                    return R.drawable.btn_reset_small;

                case R.drawable.btn_shotclock_startl_middle:
                    return R.drawable.btn_shotclock_startl_small;
                case R.drawable.btn_shotclock_startr_middle:
                    return R.drawable.btn_shotclock_startr_small;
                case R.drawable.btn_shotclock_pause_middle:
                    return R.drawable.btn_shotclock_pause_small;
                case R.drawable.btn_shotclock_stop_middle:
                    return R.drawable.btn_shotclock_stop_small;
                case R.drawable.btn_shotclock_reset14_middle:
                    return R.drawable.btn_shotclock_reset14_small;
                case R.drawable.btn_shotclock_reset24_middle:
                    return R.drawable.btn_shotclock_reset24_small;

                case R.drawable.btn_exchange_middle:
                    return R.drawable.btn_exchange_small;
                case R.drawable.btn_score_modify_middle:
                    return R.drawable.btn_score_modify_small;
                case R.drawable.btn_score_add_middle:
                    return R.drawable.btn_score_add_small;
                case R.drawable.btn_foul_add_middle:
                    return R.drawable.btn_foul_add_small;
                case R.drawable.btn_score_cancel_middle:
                    return R.drawable.btn_score_cancel_small;
                case R.drawable.btn_foul_cancel_middle:
                    return R.drawable.btn_foul_cancel_small;

                case R.drawable.btn_buzzer_middle:
                    return R.drawable.btn_buzzer_small;
                case R.drawable.btn_matchtimer_stop_middle:
                    return R.drawable.btn_matchtimer_stop_small;
                case R.drawable.btn_settings_middle:
                    return R.drawable.btn_settings_small;
            }
        }

        // Reached for any other screen size and for any id without a listed variant; the given id
        // is used unchanged.
        return imageRes;
    }

    /**
     * Only stores the state and does not invalidate, so the line appears on the next redraw.
     */
    public void setEdgeState(SlideDirection state)
    {
        edgeState = state;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // One paint serves the glow, the edge line and the caption; the shader is cleared after
        // the glow so later fills use a plain color.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        if (glowAlpha != 0)
        {
            // The radius is 41% of the width, so a width of 200 gives 82.
            int glowRadius = getWidth() * 82  / 200;
            int glowX = getWidth() / 2;
            int glowY = getHeight() / 2;

            // A top anchor puts the center one radius below the top so the circle touches the top
            // edge; a bottom anchor mirrors this.
            if (glowAnchor == GlowAnchor.Top)
            {
                glowY = glowRadius;
            }
            else if (glowAnchor == GlowAnchor.Bottom)
            {
                glowY = getHeight() - glowRadius;
            }

            // The gradient runs from color 66a3ff at glowAlpha opacity in the center to the same
            // color fully transparent at the radius. CLAMP keeps it transparent beyond the radius,
            // so filling the whole rect shows only the circle. For example, glowAlpha 200 gives
            // the center color 0xC866A3FF.
            Shader shader = new RadialGradient(
                    glowX,
                    glowY,
                    glowRadius,
                    new int[]{(glowAlpha<<24) + (0x66<<16) + (0xa3<<8) + (0xff), 0x0066a3ff},
                    null,
                    Shader.TileMode.CLAMP);
            paint.setShader(shader);
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
            paint.setShader(null);
        }

        if (edgeState != SlideDirection.None)
        {
            paint.setColor (SettingsManager.instance.getMidGrayColor());
            int width = getWidth ();
            int height = getHeight ();

            // The line is one sixteenth of the height, so a 96 px button gets a 6 px line.
            int lineWidth = height / 16;

            if (edgeState == SlideDirection.Up)
            {
                canvas.drawRect(0, 0, width, lineWidth, paint);
            }
            else if (edgeState == SlideDirection.Down)
            {
                canvas.drawRect(0, height - lineWidth, width, height, paint);
            }
        }

        // The glow and line are drawn before super.onDraw so the image sits on top of them, and
        // the caption drawn after sits on top of the image.
        super.onDraw(canvas);

        // The caption is the content description set in the constructor.
        String word = getContentDescription().toString();
        int imageHeight = getDrawable().getIntrinsicHeight();
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        // Text size is a quarter of the drawable's own height, not the view's height.
        paint.setTextSize(imageHeight / 4);
        // The X scale only narrows the text so it fits 80% of the drawable width, never widening
        // it: a width of 100 and text measuring 160 gives 0.5.
        paint.setTextScaleX(Math.min(1f, getDrawable().getIntrinsicWidth() * 0.8f / paint.measureText(word)));
        // The ascent is negative, so this baseline centers the text vertically: a height of 100,
        // ascent -20 and descent 5 give a baseline of 57.5, and the text spans 37.5 to 62.5 around
        // the middle at 50.
        canvas.drawText(word, getWidth() / 2, (getHeight() - paint.ascent() - paint.descent()) / 2, paint);
    }
}
