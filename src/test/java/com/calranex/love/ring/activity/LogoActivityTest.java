/*
 * Tests the splash screen. With storage mounted, it shows the logo and, once five seconds of the
 * main looper's clock have run, starts RtActivity and finishes. With storage removed, it shows an
 * alert whose OK button exits the app without starting any screen.
 */
package com.calranex.love.ring.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

import com.calranex.love.ring.App;
import com.calranex.love.ring.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LogoActivityTest {

	@Test
	public void splashGoesToMainScreenOncePlayerServiceIsBound() {
		LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
		assertTrue(logo.findViewById(R.id.logo_pic1).isShown());
		assertTrue(com.umeng.a.a_2.events.contains("test_logo"));

		// Advances the main looper's clock five seconds, so that the splash's delayed work runs.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

		Intent next = shadowOf(logo).getNextStartedActivity();
		assertEquals(RtActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(logo.isFinishing());
	}

	@Test
	public void withoutStorageAnAlertShowsAndOkExits() {
		// Set before the activity is built, overriding the mounted state TestApp sets in onCreate,
		// so the storage check at start sees no card.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
		AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(alert.isShowing());
		assertEquals(logo.getString(R.string.alert_sdcard), shadowOf(alert).getMessage());
		assertFalse(App.getInstance().isExiting());

		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets work the click posted to the main looper run before the exit is checked.
		ShadowLooper.idleMainLooper();

		assertTrue(App.getInstance().isExiting());
		assertEquals(null, shadowOf(logo).getNextStartedActivity());
	}
}
