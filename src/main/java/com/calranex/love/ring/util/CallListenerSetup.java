/*
 * When run, registers a call-state listener and requests audio focus for the music stream; stop
 * undoes both. VolumeUtil posts it with a half-second delay and may remove it and call stop before
 * it ever runs, so stop checks for that case.
 */
package com.calranex.love.ring.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallListenerSetup implements Runnable
{
	private final Context context;

	private CallStateListener callStateListener;

	private AudioFocusListener audioFocusListener;
	
	CallListenerSetup(Context context)
	{
		this.context = context;
	}
	
	@TargetApi(Build.VERSION_CODES.FROYO)
	@Override
	public void run()
	{
		TelephonyManager telephonyManager = (TelephonyManager)
		  context.getSystemService(Context.TELEPHONY_SERVICE);
		
		callStateListener = new CallStateListener(this);
		telephonyManager.listen(callStateListener, 
		  PhoneStateListener.LISTEN_CALL_STATE);

		try
		{
			// Audio focus is requested only on Froyo or later; on older systems only the call
			// listener is registered.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
			{
				AudioManager audioManager =
				  (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
				
				audioFocusListener = new AudioFocusListener(this);
				audioManager.requestAudioFocus(audioFocusListener, 
				  AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
			}			
		}
		catch (Exception x)
		{
			x.printStackTrace();
		}		
	}

	/**
	 * Unregisters the call listener and gives up the audio focus, if run has registered them.
	 */
	void stop()
	{
		// A null call listener means run hasn't executed, so there is nothing to unregister.
		if (null != callStateListener)
		{
			((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
			  .listen(callStateListener, PhoneStateListener.LISTEN_NONE);
			((AudioManager) context.getSystemService(Context.AUDIO_SERVICE))
			  .abandonAudioFocus(audioFocusListener);
		}
	}
}
