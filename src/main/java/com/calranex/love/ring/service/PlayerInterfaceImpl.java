/*
 * Carries out the player operations on a PlayerService's MediaPlayer and shared fields, announcing
 * each change through broadcastStatus. play prefers a downloaded local .mp3 and otherwise streams
 * the URL; it sets preparing, which the prepared, error and info listeners it attaches clear
 * later. After release the player is null: play then broadcasts 0 at once, and pause, stop and
 * start only broadcast.
 */
package com.calranex.love.ring.service;

import android.media.AudioManager;
import android.net.Uri;

import com.calranex.love.database.RingDownloadDao;
import com.calranex.love.database.entity.RingEntity;
import com.calranex.love.ring.R;
import com.calranex.love.ring.util.FileUtil;
import com.calranex.love.ring.util.NetworkUtil;
import com.calranex.love.ring.util.ToastUtil;

import java.io.FileInputStream;

class PlayerInterfaceImpl extends PlayerInterfaceStub
{
	final PlayerService service;
	
	PlayerInterfaceImpl(PlayerService service)
	{
		this.service = service;
	}

	@Override		
	public void play(String title, String fileUrl)
	{
		// Status 3 goes out before a source is chosen; each path that doesn't reach prepareAsync
		// ends with status 0.
		service.preparing = true;
		service.broadcastStatus(fileUrl, 3);
		
		try
		{
            if (null != service.mediaPlayer)
            {            		        
		        service.mediaPlayer.reset();
		        service.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		        
	            String path = FileUtil.buildFilePath(FileUtil.ringDir, title, ".mp3");
				if (FileUtil.fileExists(path))
				{
					RingEntity download = RingDownloadDao.findByFileUri(fileUrl);
					// The local file is used only when a download record exists for the URL and
					// its status isn't 1; a file with no record, or one still marked 1 by
					// DownloadWorker, is streamed instead.
					if (null != download && 1 != download.status)
					{
						FileInputStream fis = new FileInputStream(path);        	
		        		service.mediaPlayer.setDataSource(fis.getFD());
		        		// The player keeps its own copy of the descriptor.
		        		fis.close();
		        		service.currentUrl = fileUrl;		        		
		        		service.mediaPlayer.setOnPreparedListener(service.preparedListener);	        		
		        		service.mediaPlayer.setOnErrorListener(service.errorListener);
		        		service.mediaPlayer.setOnInfoListener(service.infoListener);		        		
		        		service.mediaPlayer.prepareAsync();
		        		return;
					}								
				}
					
				// Streaming happens only when getNetworkType returns -1002; any other value shows
				// the no_network toast and falls through to status 0.
				if (-1002 == NetworkUtil.getNetworkType())
				{
					service.mediaPlayer.setDataSource(service, Uri.parse(fileUrl));
					service.currentUrl = fileUrl;
	    			service.mediaPlayer.setOnPreparedListener(service.preparedListener);
	    			service.mediaPlayer.setOnErrorListener(service.errorListener);
	    			service.mediaPlayer.setOnInfoListener(service.infoListener);
	    			service.mediaPlayer.prepareAsync();
	        		return;
				}	
				else
				{
					ToastUtil.showToast(service, R.string.no_network);
				}
			}

		}
		catch (Exception x) {}
		
		service.broadcastStatus(fileUrl, 0);
		service.currentUrl = null;
		service.preparing = false;
	}

	@Override
	public void pause()
	{
		if (null != service.mediaPlayer)
		{
			service.mediaPlayer.pause();
		}
		// Broadcast even when the player is null, so receivers get status 2 either way.
		service.broadcastStatus(service.currentUrl, 2);
	}

	@Override
	public void stop()
	{
		if (null != service.mediaPlayer)
		{
	        service.mediaPlayer.stop();
	        service.mediaPlayer.reset();
		}
		service.broadcastStatus(service.currentUrl, 0);
		service.currentUrl = null;
	}

	@Override
	public boolean isPlaying()
	{
		return (null != service.mediaPlayer) ? 
		    service.mediaPlayer.isPlaying() : false;
	}

	@Override
	public void start()
	{
		if (null != service.mediaPlayer)
		{
			service.mediaPlayer.start();
		}
		service.broadcastStatus(service.currentUrl, 1);
	}

	@Override
	public void release()
	{
		if (null != service.mediaPlayer)
		{
			service.mediaPlayer.release();		        		
    		// Nulling the field is what makes every later call skip the player.
    		service.mediaPlayer = null;
		}
	}

	@Override
	public String getCurrentUrl()
	{
		return service.currentUrl;
	}	
}
