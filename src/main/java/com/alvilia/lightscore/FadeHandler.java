/*
 * Steps a button's glow opacity each time a tick message arrives, on the thread the handler was
 * created on. After release it fades out by 30 per tick, and while held it fades in by 20 per
 * tick, clamped to 0 to 255, and then it repaints.
 */
package com.alvilia.lightscore;

import android.os.Handler;
import android.os.Message;

/**
 * Helper class to support animation for button highlight.
 */
class FadeHandler extends Handler
{
    final PressButton button;

    FadeHandler(PressButton button)
    {
        this.button = button;
    }

    @Override
    public void handleMessage(Message msg)
    {
        if (button.pressState == PressState.Normal)
        {
            // Already fully faded, so skip the repaint and let idle buttons cost nothing.
            if (button.glowAlpha == 0) return;

            button.glowAlpha -= 30;
            if (button.glowAlpha < 0) button.glowAlpha = 0;
        }
        else if (button.pressState == PressState.Down)
        {
            if (button.glowAlpha == 255) return;

            button.glowAlpha += 20;
            if (button.glowAlpha > 255) button.glowAlpha = 255;
        }
        else
        {
            // State None means the button was never touched, so the glow and the repaint are both
            // left alone.
            return;
        }

        button.invalidate();
    }
}
