package com.alvilia.lightscore;

/**
 * Helper enum to support animation for button highlight.
 */
enum PressState
{
    /**
     * None makes no fade steps, Normal fades the glow out, and Down fades it in.
     */
    None,
    Normal,
    Down
}
