/*
 * Process-wide sound player: create builds the single instance once, and release frees its
 * SoundPool and clears it. Callers reach it through instance, which is null before create and
 * after release. The click and buzzer samples load asynchronously, and both play methods do
 * nothing until the load listener sets loaded.
 */
package com.alvilia.lightscore.sound;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;

import com.alvilia.lightscore.R;

public class SoundManager
{
    public static SoundManager instance = null;

    private SoundPool soundPool = null;
    boolean loaded = false;
    private int clickSoundId = -1;
    private int buzzerSoundId = -1;
    /**
     * Initialized before the constructor body runs, so it is ready when registered there.
     */
    private SoundPool.OnLoadCompleteListener loadListener = new SoundLoadListener(this);

    static public void release()
    {
        if (instance != null)
        {
            instance.soundPool.release();
            instance.soundPool = null;
        }

        instance = null;
    }

    static public void create(Activity activity)
    {
        if (instance == null)
            instance = new SoundManager(activity);
    }

    private SoundManager(Activity activity)
    {
        // Set the sound stream we're using so that the volume controls will control the correct stream
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // The pool allows at most one stream, so a new sound may cut off one still playing.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundPool.setOnLoadCompleteListener(loadListener);

        clickSoundId = soundPool.load(activity, R.raw.click, 1);
        buzzerSoundId = soundPool.load(activity, R.raw.buzzer, 1);
    }

    public void playClick()
    {
        if (loaded)
            soundPool.play(clickSoundId, 1, 1, 1, 0, 1f);
    }

    public void playBuzzer()
    {
        if (loaded)
            soundPool.play(buzzerSoundId, 1, 1, 1, 0, 1f);
    }
}
