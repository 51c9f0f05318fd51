/*
 * Pauses the player service when a call rings during playback and, once the line is idle again,
 * resumes it and raises the volume step by step. A flag kept through PrefsUtil links the two
 * states.
 */
package com.calranex.love.ring.util;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.calranex.love.ring.App;
import com.calranex.love.ring.service.PlayerService;

class CallStateListener extends PhoneStateListener
{
	final CallListenerSetup owner;
	
	CallStateListener(CallListenerSetup owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onCallStateChanged(int state, String incomingNumber)
	{
		// Looked up on each event, so the service current at that moment is used.
		PlayerService playerService = App.getInstance().playerService;

		super.onCallStateChanged(state, incomingNumber);
		
		LogUtil.logInfo("AudioManager", "CallStateChange=" + state);
		
		// Pause playback while the phone rings and resume it once the call is over
		switch (state)
	    {
	        case TelephonyManager.CALL_STATE_IDLE:
	        {
	        	if (PrefsUtil.isAudioFocusChanged())
	        	{
	        		PrefsUtil.setAudioFocusChanged(false);
	        		
	        		// Resumes only if nothing is playing, then lets VolumeUtil raise the volume
	        		// gradually.
	        		if (false == playerService.isPlaying())
	        		{
			        	playerService.resumeTrack();
			        	VolumeUtil.raiseVolumeGradually();
	        		}
	        	}
	            break;	        	
	        }
	        case TelephonyManager.CALL_STATE_RINGING:
	        {
        		if (playerService.isPlaying())
        		{
        			PrefsUtil.setAudioFocusChanged(true);
        			playerService.pauseTrack();
        		}        		
	            break;
	        }
	            
	        case TelephonyManager.CALL_STATE_OFFHOOK:
	            // An answered call changes nothing; playback stays paused until the line is idle
	            // again.
	            break;
	    }
	}
}
