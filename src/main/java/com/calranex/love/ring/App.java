package com.calranex.love.ring;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Environment;
import android.view.Display;
import android.view.WindowManager;

import com.calranex.love.api.BaseApi;
import com.calranex.love.ring.apns.XmppManager;
import com.calranex.love.ring.service.PlayerService;
import com.calranex.love.ring.util.LogUtil;
import com.calranex.love.ring.util.NotificationUtil;

/**
 * Application singleton holding screen size, the bound PlayerService and the download-result
 * receiver for the whole process.
 */
public class App extends Application {

	private static App instance;

	public int screenWidth;
	public int screenHeight;
	/**
	 * Null until the bind in onCreate connects and again after the service disconnects; callers
	 * that dereference it assume the connection is up.
	 */
	public PlayerService playerService;
	/**
	 * The push client started in onCreate.
	 */
	public XmppManager xmppManager;
	private boolean exiting;

	private ServiceConnection serviceConnection = new AppServiceConnection(this);
	private BroadcastReceiver downloadReceiver = new AppDownloadReceiver(this);

	public static App getInstance() {
		return instance;
	}
	
	/**
	 * Passing true tears down in order, releasing the player, unregistering the receiver
	 * and clearing notifications, then kills the process; false only records the flag.
	 */
	public void exitApp(boolean exiting){
		this.exiting = exiting;
		
		if(exiting){
			if (playerService != null)
				playerService.releasePlayer();
			// Throws if the receiver is not registered, so this must run at most once per process.
			unregisterReceiver(downloadReceiver);
			NotificationUtil.cancelAllNotifications();
			
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	public boolean isExiting() {
		return exiting;
	}
	
	public boolean isExternalStorageMounted(){
		String state = Environment.getExternalStorageState(); 
		return Environment.MEDIA_MOUNTED.equals(state);
	}

	@Override
	public void onCreate() {
		LogUtil.logError("App", "\u542f\u52a8\u7a0b\u5e8f");

		// Set first so getInstance() works for anything started below.
		instance = this;
		
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		// Display.getWidth/getHeight are deprecated but still return the current size in pixels.
		instance.screenWidth = display.getWidth();
		instance.screenHeight = display.getHeight();
		LogUtil.logWarning("App", instance.screenWidth + "," + instance.screenHeight);

		BaseApi.initClient();

		// Push notifications from the server at ring.push.host:ring.push.port (Java system
		// properties), by default this machine; the account it registers is kept for the next start.
		xmppManager = new XmppManager(this, System.getProperty("ring.push.host", "localhost"),
				Integer.getInteger("ring.push.port", 5222));
		xmppManager.connect();
	
		// BIND_AUTO_CREATE starts the service if needed; playerService is assigned asynchronously
		// in AppServiceConnection.
		bindService(new Intent(this, PlayerService.class), serviceConnection, Context.BIND_AUTO_CREATE);

		IntentFilter filter = new IntentFilter();
		// The action string must match the one AppDownloadReceiver checks and the one download
		// broadcasts use.
		filter.addAction("com.calranex.love.newyear.ring.download");
		registerReceiver(downloadReceiver, filter);
	}
}
