/*
 * Sets the manager's loaded flag whenever any sample finishes loading, whatever its status, which
 * enables playback.
 */
package com.alvilia.lightscore.sound;

import android.media.SoundPool;

class SoundLoadListener implements SoundPool.OnLoadCompleteListener
{
	final SoundManager owner;

	SoundLoadListener(SoundManager owner)
	{
		this.owner = owner;
	}

	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status)
	{
	    owner.loaded = true;
	}
}
