/*
 * Treats any MediaPlayer info event as the end of preparation, clearing the player service's
 * preparing flag.
 */
package com.calranex.love.ring.service;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnInfoListener;

class InfoListener implements OnInfoListener
{
	final PlayerService service;
	
	InfoListener(PlayerService service)
	{
		this.service = service;
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra)
	{
		service.preparing = false;
		return false;
	}	
}
