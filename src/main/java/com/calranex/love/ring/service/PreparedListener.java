/*
 * Starts playback as soon as the asynchronous prepare begun by play finishes, then clears the
 * preparing flag and broadcasts status 1.
 */
package com.calranex.love.ring.service;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;

class PreparedListener implements OnPreparedListener
{
	final PlayerService service;
	
	PreparedListener(PlayerService service)
	{
		this.service = service;
	}

	@Override
	public void onPrepared(MediaPlayer mp)
	{
		mp.start();
		service.preparing = false;
		service.broadcastStatus(service.currentUrl, 1);
	}	
}
