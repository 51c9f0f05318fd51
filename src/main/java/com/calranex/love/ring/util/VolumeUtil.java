package com.calranex.love.ring.util;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.calranex.love.ring.App;

public class VolumeUtil
{
	private static Handler handler = new Handler(Looper.getMainLooper());
	private static int maxVolume = 0;
			
	/**
	 * Reads the current music volume as the target, then replays it step by step from 1 up to that
	 * level.
	 */
	public static void raiseVolumeGradually()
	{
		AudioManager audioManager = (AudioManager)App.getInstance()
		    .getSystemService(Context.AUDIO_SERVICE);
		
		maxVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		LogUtil.logError("VolumeUtil", "maxVolume=" + maxVolume);
		
		if (0 != maxVolume)
		{
			// One shared raiser counts its own steps, so each posted run sets the next level up.
			VolumeRaiser volumeRaiser = new VolumeRaiser(audioManager);
			
			// Spread the volume steps over five seconds
			int delay = (int)(5.0e3 / maxVolume);
			
			for (int i = 0; i < maxVolume; i++)
			{
				handler.postDelayed(volumeRaiser, i * delay);
			}
		}
	}
	
	/**
	 * Registers the call and audio focus listeners after half a second on the given handler; the
	 * returned setup goes to stopListeningForCalls when the screen is destroyed.
	 */
	public static Runnable listenForCalls(Context context, Handler handler)
	{
		CallListenerSetup callListenerSetup = new CallListenerSetup(context);
		
		int delayInMillis = 500;
		handler.postDelayed(callListenerSetup, delayInMillis);
		return callListenerSetup;
	}

	/**
	 * Unregisters the listeners of a setup from listenForCalls, or keeps them from being registered.
	 */
	public static void stopListeningForCalls(Handler handler, Runnable callListenerSetup)
	{
		handler.removeCallbacks(callListenerSetup);
		((CallListenerSetup) callListenerSetup).stop();
	}
}
