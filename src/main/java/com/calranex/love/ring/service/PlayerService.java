/*
 * Owns the MediaPlayer and the state it shares with its helper objects: the preparing flag and
 * current URL are read and written by PlayerInterfaceImpl and by the prepared, error and info
 * listeners. Its public track methods call the control object directly and turn a RemoteException
 * into a false or null result. Other components learn of state changes only through broadcasts
 * carrying a FileUrl and a Status extra.
 */
package com.calranex.love.ring.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnInfoListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.IBinder;
import android.os.RemoteException;

public class PlayerService extends Service
	implements OnCompletionListener
{
	private int playbackMode;
	public MediaPlayer mediaPlayer;
	private IBinder binder = new PlayerBinder(this);
	/**
	 * True from play until a listener, stopTrack or an early exit from play clears it; playTrack,
	 * pauseTrack and resumeTrack do nothing while it is set.
	 */
	boolean preparing = false;
	String currentUrl;
	PlayerInterfaceStub control = new PlayerInterfaceImpl(this);
	OnPreparedListener preparedListener = new PreparedListener(this);
	OnErrorListener errorListener = new ErrorListener(this);
	OnInfoListener infoListener = new InfoListener(this);
		
	@Override
	public IBinder onBind(Intent intent)
	{
		return binder;
	}
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		
		// The service registers itself for completion events, which also follow an error that the
		// error listener leaves unhandled.
		if (null == mediaPlayer)
		{
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setOnCompletionListener(this);
		}
	}

	@Override
	public void onDestroy()
	{
		releasePlayer();
		super.onDestroy();
	}
	
	public void broadcastStatus(String url, int playStatus)
	{
		Intent intent = new Intent("com.calranex.love.ring.play");
		intent.putExtra("FileUrl", url);
		intent.putExtra("Status", playStatus);
		sendBroadcast(intent);
	}
	    		    
	public boolean playTrack(int mode, String title, String url)
	{
		boolean result = false;
		// A second play request while one is still preparing is refused with false.
		if (false == preparing)
		{
			try
			{
				playbackMode = mode;
				control.play(title, url);
				result = true;
			}
			catch (RemoteException x) {}
		}
        return result;
    }
    
    public int getPlaybackMode()
    {
    	return playbackMode;
    }

	public boolean isCurrentUrl(String url)
	{
		boolean result = false;
		try
		{
			// While preparing, the URL is compared; otherwise the result is only whether the
			// player is playing, whatever URL is passed.
			if (preparing)
			{
				result = url.equals(currentUrl);
			}
			else
			{
				result = control.isPlaying();
			}
		}
		catch (RemoteException x) {}
		return result;
	}
	
	public boolean stopTrack()
	{
		boolean result = false;
		try
		{
			control.stop();
			// stop itself leaves the flag alone, so it is cleared here.
			preparing = false;
			result = true;
		}
		catch (RemoteException x) {}
		return result;
	}
	
	public boolean pauseTrack()
	{
		boolean result = false;
		if (false == preparing)
		{
			try
			{
				control.pause();
				result = true;
			}
			catch (RemoteException x) {}
		}
		return result;
	}
	
	public boolean resumeTrack()
	{
		boolean result = false;
		if (false == preparing)
		{
			try
			{
				control.start();
				result = true;
			}
			catch (RemoteException x) {}
		}
		return result;
	}
	
	public boolean isPlaying()
	{
		boolean result = false;
		try
		{
			result = control.isPlaying();
		}
		catch (RemoteException x) {}
		return result;
	}
	
	public void releasePlayer()
	{
		try
		{
			control.release();
		}
		catch (RemoteException x) {}
	}
	
	public String getCurrentUrl()
	{
		String result = null;
		try
		{
			result = control.getCurrentUrl();
		}
		catch (RemoteException x) {}
		return result;
	}
	
	public boolean isPreparing()
	{
		return preparing;
	}

	@Override
	public void onCompletion(MediaPlayer mp)
	{
		preparing = false;
		// Broadcasts 0 for the current URL without clearing it.
		broadcastStatus(currentUrl, 0);
	}
	
}
