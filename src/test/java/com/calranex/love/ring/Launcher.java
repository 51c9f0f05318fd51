package com.calranex.love.ring;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.calranex.love.ring.activity.LogoActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import push.PushServer;

/**
 * Starts the stand-in push server, then the app as Android does (App, then the launcher
 * LogoActivity, PlayerService bound and the app server started by TestApp), follows the splash to
 * the main screen, prints which screen shows, writes target/screenshot.png and shows a pushed
 * notification. Not part of the test run: see README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	private static PushServer push;

	@BeforeClass
	public static void startPushServer() throws Exception {
		push = new PushServer(0);
		// Port 0 lets the system pick a free port. The property is set here, before any test
		// creates the app, so the app connects to that port.
		System.setProperty("ring.push.port", String.valueOf(push.getPort()));
	}

	@Test
	public void start() throws Exception {
		Activity screen = Robolectric.buildActivity(LogoActivity.class).setup().get();
		// Five seconds of looper clock let the splash's delayed start of the next screen run.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		Intent next = shadowOf(screen).getNextStartedActivity();
		// The next screen is built from the intent the splash started, so this follows whatever
		// screen it chose.
		screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
				.asSubclass(Activity.class), next).setup().get();
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

		System.out.println("App server (stand-in): " + TestApp.server.url());
		System.out.println("Screen shown: " + screen.getClass().getSimpleName());
		View root = screen.getWindow().getDecorView();
		// The root must already be laid out, since createBitmap throws on a zero width or height.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		// frames as the screen would draw them, so that running scrolls (the list header) settle
		for (int frame = 0; frame < 40; frame++) {
			root.draw(new Canvas(bitmap));
			ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
		}
		// One last draw after the looper has run, so the file shows the settled frame.
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/screenshot.png");

		// Push only after the login, so the check below can expect exactly one notification.
		TestApp.waitFor(App.getInstance().xmppManager::isAuthenticated);
		push.push("Happy Ring", "New rings today", "");
		NotificationManager nm = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
		TestApp.waitFor(() -> shadowOf(nm).size() == 1);
		System.out.println("Push server (stand-in) port " + push.getPort() + ", notification shown: "
				+ shadowOf(nm).getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT));
	}
}
