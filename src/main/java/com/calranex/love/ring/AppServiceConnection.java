/*
 * Keeps App.playerService pointed at the bound PlayerService. It is set from the PlayerBinder when
 * binding completes and reset to null on disconnect, so readers see null until the service is
 * connected.
 */
package com.calranex.love.ring;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.calranex.love.ring.service.PlayerBinder;

class AppServiceConnection implements ServiceConnection {
	final App app;
	
	AppServiceConnection(App app){
		this.app = app;
	}
	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		// The cast holds only because the player service returns a PlayerBinder from its bind
		// call.
		app.playerService = ((PlayerBinder) binder).getService();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		app.playerService = null;
	}
}
