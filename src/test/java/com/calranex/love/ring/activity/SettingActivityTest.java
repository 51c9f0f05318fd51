/*
 * Drives the settings screen through Robolectric and checks what each button leads to: the
 * recommended-app list and its links, the version check, sharing, the about screen, feedback, and
 * the toasts shown when the server or network is gone. Each test builds a fresh screen with
 * open(). openFrom clicks a button, asserts which activity the click started, then builds that
 * activity from the same intent so it receives the same extras. Background work is awaited with
 * TestApp.waitFor.
 */
package com.calranex.love.ring.activity;

import static com.calranex.love.ring.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calranex.love.api2.ApiBase;
import com.calranex.love.ring.R;
import com.calranex.love.ring.TestApp;
import com.calranex.love.ring.wxapi.WXEntryActivity;
import com.umeng.fb.FeedbackActivity;
import com.umeng.fb.UMFeedbackService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	/**
	 * Each child of the container is one recommended-app row, and its icon is found by id inside
	 * that row, so index follows the order in which the rows were added.
	 */
	private static ImageView icon(LinearLayout container, int index) {
		return container.getChildAt(index).findViewById(R.id.feed_icon);
	}

	private static String last(List<String> list) {
		// Throws on an empty list, so it is only called after something is expected to have been
		// recorded.
		return list.get(list.size() - 1);
	}

	private static SettingActivity open() {
		// setup() runs create, start and resume, so the views and any loading started in those
		// steps exist before the test touches them.
		return Robolectric.buildActivity(SettingActivity.class).setup().get();
	}

	/**
	 * Clicks the settings button and builds the screen it started, which must be the one given.
	 */
	private static <T extends Activity> T openFrom(SettingActivity setting, int button, Class<T> screen) {
		setting.findViewById(button).performClick();
		// getNextStartedActivity consumes the recorded intent, so a second call returns the next
		// one or null.
		Intent intent = shadowOf(setting).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// Building from the captured intent gives the new screen the extras the settings screen
		// put into it.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/**
	 * Native graphics mode makes decoded icons real bitmaps with a size, which the picture and
	 * height checks below depend on.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void recommendedAppsShowWithTheirIconsAndOpenTheirLinks() throws Exception {
		SettingActivity setting = open();
		LinearLayout container = setting.findViewById(R.id.setting_container);
		// Rows arrive asynchronously, so the test waits for all four before reading them.
		waitFor(() -> container.getChildCount() == 4);
		for (int i = 0; i < 4; i++) {
			ImageView icon = icon(container, i);
			// A row passes only with both a picture and a positive laid-out height, so an icon
			// that loaded but was never measured still fails.
			waitFor(() -> TestApp.showsPicture(icon) && icon.getHeight() > 0);
		}

		// The second row's icon opens its app's link as a plain VIEW intent rather than as a
		// screen inside the app.
		icon(container, 1).performClick();
		Intent intent = shadowOf(setting).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://apps.example.com/photo", intent.getDataString());
	}

	@Test
	public void versionCheckOpensTheUpdateLinkAndShareOpensWeChat() throws Exception {
		SettingActivity setting = open();
		ShadowActivity shadow = shadowOf(setting);
		setting.findViewById(R.id.setting_version).performClick();
		// The version check answers from a background request, so the started intent is peeked
		// until it appears and only then consumed.
		waitFor(() -> shadow.peekNextStartedActivity() != null);
		Intent update = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, update.getAction());
		assertTrue(update.getDataString(), update.getDataString()
				.startsWith(TestApp.server.url() + "/repository/ws/version/update.html?command=99998&"));
		assertTrue(update.getDataString().contains("&dlId=7&"));

		openFrom(setting, R.id.setting_share, WXEntryActivity.class);
	}

	@Test
	public void aboutShowsTheVersionWithoutItsLastPart() {
		AboutActivity about = openFrom(open(), R.id.setting_about, AboutActivity.class);
		assertEquals("Version 2.3", about.<TextView>findViewById(R.id.about_version).getText().toString());
	}

	@Test
	public void feedbackIsSentRecordedAndCleared() {
		FeedbackActivity feedback = openFrom(open(), R.id.setting_idea, FeedbackActivity.class);
		EditText text = feedback.findViewById(R.id.ring_text);
		text.setText("More rings please");
		feedback.findViewById(R.id.umeng_fb_submit).performClick();

		assertEquals("More rings please", last(UMFeedbackService.sentFeedback));
		assertEquals("sendidea", last(com.umeng.a.a_2.events));
		// After a successful send the text box is emptied.
		assertEquals("", text.getText().toString());
	}

	@Test
	public void failedCheckAndMissingNetworkShowTheirToasts() throws Exception {
		// Points the API at a local port where no server is expected, so the version request
		// fails. The static baseUrl is set before the screen is built.
		ApiBase.baseUrl = "http://localhost:1";
		SettingActivity setting = open();
		setting.findViewById(R.id.setting_version).performClick();
		waitFor(() -> ShadowToast.showedToast(setting.getString(R.string.en_must_update_msg)));
		// A failed check shows the must-update message and starts no activity.
		assertEquals(null, shadowOf(setting).getNextStartedActivity());

		// With no active network, the share click and the feedback submit below both run their
		// offline branches.
		shadowOf((ConnectivityManager) setting.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		setting.findViewById(R.id.setting_share).performClick();
		FeedbackActivity feedback = openFrom(setting, R.id.setting_idea, FeedbackActivity.class);
		feedback.<EditText>findViewById(R.id.ring_text).setText("Offline");
		feedback.findViewById(R.id.umeng_fb_submit).performClick();
		waitFor(() -> ShadowToast.showedToast(setting.getString(R.string.network_unconnected)));
		// Both offline messages must have appeared: the first is awaited and the second is checked
		// straight after it.
		assertTrue(ShadowToast.showedToast(setting.getString(R.string.net_status_not_connect)));
		// An offline submit logs "cidea" rather than the "sendidea" of a successful send.
		assertEquals("cidea", last(com.umeng.a.a_2.events));
	}
}
