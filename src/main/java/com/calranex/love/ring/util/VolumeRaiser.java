/*
 * Sets the music volume one step higher on each run, counting from 1; VolumeUtil posts the same
 * instance once per step, so a volume of 10 gives runs at 0, 500, ... 4500 ms.
 */
package com.calranex.love.ring.util;

import android.media.AudioManager;

class VolumeRaiser implements Runnable
{
	private final AudioManager audioManager;
	private int step;
	
	VolumeRaiser(AudioManager audioManager)
	{
		this.audioManager = audioManager;
		this.step = 0;
	}
	
	@Override
	public void run()
	{
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, ++step,
		    AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
		
		LogUtil.logError("VolumeUtil", "volume=" + step);
	}
}
