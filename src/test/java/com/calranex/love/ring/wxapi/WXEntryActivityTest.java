/*
 * Robolectric tests that open WXEntryActivity the way the app does: from a download row's play
 * view, from the settings share button, or from a hand-built intent with song extras. Each test
 * clicks one share target and checks what the screen produces: a send-message request kept in
 * n.sentRequests, a started SinaShareActivity, or an SMS intent. Each test also checks that the
 * screen finishes. WeChat requests are checked only after idling the main looper, because n posts
 * its success answer there.
 */
package com.calranex.love.ring.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.widget.ListView;

import com.calranex.love.database.contract.RingDownloadContract;
import com.calranex.love.ring.App;
import com.calranex.love.ring.R;
import com.calranex.love.ring.activity.DownloadActivity;
import com.calranex.love.ring.activity.SettingActivity;
import com.calranex.love.ring.sina.SinaShareActivity;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXMusicObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.openapi.j;
import com.tencent.mm.sdk.openapi.n;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

	@Test
	public void downloadedRowSharesTheSongToWeChat() throws Exception {
		// Inserts one download row through the content resolver so DownloadActivity's list has
		// something to show; ring_id 42 is the id the expected share link and music_id extra
		// carry.
		ContentValues values = new ContentValues();
		values.put("ring_id", 42);
		values.put("name", "Song");
		values.put("fileuri", "http://x/42.mp3");
		values.put("mp3url", "http://x/42.mp3");
		values.put("status", 4);
		App.getInstance().getContentResolver().insert(RingDownloadContract.CONTENT_URI, values);
		DownloadActivity list = Robolectric.buildActivity(DownloadActivity.class).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.download_list);
		// The list fills asynchronously, so this polls up to 100 times with 20 ms sleeps, about
		// two seconds, idling the main looper until a row view exists.
		for (int i = 0; i < 100 && rows.getChildCount() == 0; i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		rows.getChildAt(0).findViewById(R.id.view_ring_play).performClick();
		// This intent is reused to open WXEntryActivity, so the share screen receives whatever
		// extras the row put in it.
		Intent started = shadowOf(list).getNextStartedActivity();

		// sentRequests is static and outlives each test, so it is cleared first and get(0) is then
		// the request from this click.
		n.sentRequests.clear();
		WXEntryActivity share = Robolectric.buildActivity(WXEntryActivity.class, started).setup().get();
		share.findViewById(R.id.share_layout_session).performClick();
		// Idling delivers the posted success answer before the toast and finishing are checked.
		ShadowLooper.idleMainLooper();

		j req = (j) n.sentRequests.get(0);
		// Scene 0 is a chat session; the settings test expects 1, the timeline.
		assertEquals(0, req.c);
		WXMediaMessage msg = req.b;
		assertEquals("Song", msg.title);
		assertEquals(share.getString(R.string.share_weixin_music_content), msg.description);
		assertEquals("http://ring.example.com/play.html?pt=100&id=42", ((WXMusicObject) msg.mediaObject).musicUrl);
		assertTrue(msg.thumbData.length > 0);
		assertEquals(share.getString(R.string.share_text_weixin_ok), ShadowToast.getTextOfLatestToast());
		assertTrue(share.isFinishing());

		// A second screen is built from the same intent because the first one is already
		// finishing.
		WXEntryActivity again = Robolectric.buildActivity(WXEntryActivity.class, started).setup().get();
		again.findViewById(R.id.share_layout_weibo).performClick();
		Intent weibo = shadowOf(again).getNextStartedActivity();
		assertEquals(SinaShareActivity.class.getName(), weibo.getComponent().getClassName());
		assertEquals("Song", weibo.getStringExtra("title"));
		assertEquals(42, weibo.getIntExtra("music_id", 0));
	}

	@Test
	public void settingsSharesTheAppPageToTimeline() {
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		settings.findViewById(R.id.setting_share).performClick();
		Intent started = shadowOf(settings).getNextStartedActivity();

		n.sentRequests.clear();
		WXEntryActivity share = Robolectric.buildActivity(WXEntryActivity.class, started).setup().get();
		// The message row is hidden when opened from settings, unlike with the song intent in the
		// SMS test.
		assertFalse(share.findViewById(R.id.share_row_message).isShown());
		share.findViewById(R.id.share_layout_timeline).performClick();
		ShadowLooper.idleMainLooper();

		j req = (j) n.sentRequests.get(0);
		assertEquals(1, req.c);
		assertEquals(share.getString(R.string.share_title), req.b.title);
		assertEquals(share.getString(R.string.share_description), req.b.description);
		assertEquals(share.getString(R.string.share_url), ((WXWebpageObject) req.b.mediaObject).webpageUrl);
		assertTrue(req.b.thumbData.length > 0);
		assertTrue(share.isFinishing());
	}

	@Test
	public void smsCarriesTheSongTextAndLink() {
		// Only the title and music_id extras are given; they are enough for the screen to show the
		// message row and build the song link.
		Intent song = new Intent().putExtra("title", "Song").putExtra("music_id", 42);
		WXEntryActivity share = Robolectric.buildActivity(WXEntryActivity.class, song).setup().get();
		assertTrue(share.findViewById(R.id.share_row_message).isShown());
		share.findViewById(R.id.share_layout_message).performClick();

		Intent sms = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		// The SMS has no recipient in its data; the text travels in the sms_body extra.
		assertEquals("smsto:", sms.getDataString());
		assertEquals("Listen to Song: http://ring.example.com/play.html?pt=100&id=42", sms.getStringExtra("sms_body"));
		assertTrue(share.isFinishing());
	}
}
