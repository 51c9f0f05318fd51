/*
 * Local binder that hands same-process clients the PlayerService instance it was built with.
 */
package com.calranex.love.ring.service;

import android.os.Binder;

public class PlayerBinder extends Binder
{
	final PlayerService service;
	
	public PlayerBinder(PlayerService service)
	{
		this.service = service;
	}
	
	public PlayerService getService()
	{
		return service;		
	}
}
