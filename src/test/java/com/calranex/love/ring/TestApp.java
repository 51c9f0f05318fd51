package com.calranex.love.ring;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.calranex.love.ring.dialog.DialogHelper;
import com.calranex.love.ring.image.ImageLoader;
import com.calranex.love.ring.service.PlayerService;
import com.calranex.love.ring.task.VersionCheckTask;
import com.calranex.love.ring.view.AdView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric runs this in App's place in every test and in the launcher. It does the host's part
 * first (storage mounted, wifi connected, PlayerService created and its binder handed to
 * bindService), forgets what the app's statics kept from an earlier test in the same JVM, then
 * starts the app.
 */
public class TestApp extends App {

	public static PlayerService playerService;

	@Override
	public void onCreate() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
						ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		Intent intent = new Intent(this, PlayerService.class);
		playerService = Robolectric.buildService(PlayerService.class, intent).create().get();
		shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(intent,
				new ComponentName(this, PlayerService.class), playerService.onBind(intent));

		DialogHelper.currentDialog = null;
		ReflectionHelpers.setStaticField(AdView.class, "loaded", false);
		ReflectionHelpers.setStaticField(AdView.class, "cachedView", null);
		ReflectionHelpers.setStaticField(ImageLoader.class, "downloadThread", null);
		ReflectionHelpers.setStaticField(VersionCheckTask.class, "cachedUrl", null);
		ReflectionHelpers.setStaticField(com.calranex.love.ring.sina.WeiboManager.class, "instance", null);
		super.onCreate();
	}
}
