package com.calranex.love.ring;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;

import com.calranex.love.ring.service.PlayerService;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Robolectric runs this in App's place in every test: it does the host's part first (storage
 * mounted, PlayerService created and its binder handed to bindService), then starts the app.
 */
public class TestApp extends App {

	public static PlayerService playerService;

	@Override
	public void onCreate() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Intent intent = new Intent(this, PlayerService.class);
		playerService = Robolectric.buildService(PlayerService.class, intent).create().get();
		shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(intent,
				new ComponentName(this, PlayerService.class), playerService.onBind(intent));
		super.onCreate();
	}
}
