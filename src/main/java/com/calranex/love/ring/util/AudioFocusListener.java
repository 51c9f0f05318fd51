/*
 * Pauses and resumes the app-wide PlayerService as audio focus changes. Any loss, including
 * ducking, pauses a playing track and sets a persisted flag. A later gain resumes the track,
 * raising the volume gradually, only when that flag is set, so a pause the user made stays paused.
 */
package com.calranex.love.ring.util;

import android.media.AudioManager;

import com.calranex.love.ring.App;
import com.calranex.love.ring.service.PlayerService;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

	final CallListenerSetup owner;

	AudioFocusListener(CallListenerSetup setup) {
		this.owner = setup;
	}

	@Override
	public void onAudioFocusChange(int focusChange) {
		PlayerService playerService = App.getInstance().playerService;
		LogUtil.logInfo("AudioManager", "STREAM_MUSIC focusChange="
				+ focusChange);
		switch (focusChange) {
		case AudioManager.AUDIOFOCUS_GAIN:
			// The flag is cleared before resuming, so a repeated gain does nothing.
			if (PrefsUtil.isAudioFocusChanged()) {
				PrefsUtil.setAudioFocusChanged(false);
				if (!playerService.isPlaying()) {
					playerService.resumeTrack();
					VolumeUtil.raiseVolumeGradually();
				}
			}
			break;
		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
		case AudioManager.AUDIOFOCUS_LOSS:
			if (playerService.isPlaying()) {
				PrefsUtil.setAudioFocusChanged(true);
				playerService.pauseTrack();
			}
			break;
		default:
			break;
		}
	}

}
