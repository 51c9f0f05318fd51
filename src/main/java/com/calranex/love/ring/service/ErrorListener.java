/*
 * Clears the player service's preparing flag and current URL when MediaPlayer reports an error,
 * broadcasting status 0 first.
 */
package com.calranex.love.ring.service;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnErrorListener;

class ErrorListener implements OnErrorListener
{
	final PlayerService service;
	
	ErrorListener(PlayerService service)
	{
		this.service = service;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra)
	{
		service.preparing = false;
		service.broadcastStatus(service.currentUrl, 0);
		service.currentUrl = null;
		// Returning false lets MediaPlayer go on to call the completion listener.
		return false;
	}
}
