/*
 * Drives the Weibo share screen and reads each sent status from StatusesAPI's static posts list.
 * Tests open the screen with or without a title and music id, edit the text, and click send
 * through send(), which idles the main looper while the background post finishes. The toasts, the
 * posts list, the saved token and whether the screen is finishing then show the outcome. The last
 * test checks how WeiboManager turns error bodies into the app's messages.
 */
package com.calranex.love.ring.sina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.calranex.love.ring.R;
import com.weibo.sdk.android.api.StatusesAPI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SinaShareActivityTest {

	@Before
	public void clearPosts() {
		// posts is static and keeps entries from earlier tests unless it is cleared.
		StatusesAPI.posts.clear();
	}

	private static SinaShareActivity open(Intent intent) {
		return Robolectric.buildActivity(SinaShareActivity.class, intent).setup().get();
	}

	private static String title(Activity sina) {
		return ((TextView) sina.findViewById(R.id.title_view)).getText().toString();
	}

	/** Clicks send, then runs the main looper until the background post's answer has arrived. */
	private static void send(SinaShareActivity sina, BooleanSupplier answered) throws InterruptedException {
		sina.findViewById(R.id.share_btn).performClick();
		// The first idle runs anything the click posted at once, which covers answers that need no
		// network.
		ShadowLooper.idleMainLooper();
		// At most 250 rounds of 20 ms, about five seconds. The loop stops early once answered is
		// true, and it does not fail on timeout; the test's assertions catch that.
		for (int i = 0; i < 250 && !answered.getAsBoolean(); i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
	}

	@Test
	public void sendLogsInPostsTextWithPictureAndCloses() throws Exception {
		SinaShareActivity sina = open(new Intent().putExtra("title", "Song").putExtra("music_id", 42));
		// Without a saved token, the title asks the user to log in.
		assertEquals(sina.getString(R.string.login_weibo), title(sina));
		assertEquals("Listening to Song", sina.shareText.getText().toString());
		sina.shareText.setText("abcd");
		assertEquals("138", sina.remainCount.getText().toString());

		// Sending first logs in, so the wait ends when the screen closes after the post.
		send(sina, sina::isFinishing);

		StatusesAPI.Post post = StatusesAPI.posts.get(0);
		// The posted text is the user's text, a comma, and a play link carrying the music_id of
		// 42.
		assertEquals("abcd,http://ring.example.com/play.html?pt=100&id=42", post.text);
		// The picture is sent as a file path and checked only by its ending.
		assertTrue(post.picture.endsWith("/HappyRing/sina_share_love.png"));
		assertEquals(sina.getString(R.string.share_ok_msg), ShadowToast.getTextOfLatestToast());
		assertTrue(sina.isFinishing());
	}

	@Test
	public void tooLongTextIsRefusedAndNothingSent() throws Exception {
		SinaShareActivity sina = open(new Intent());
		// 141 copies of one wide character, built by replacing the NULs of a new char array.
		sina.shareText.setText(new String(new char[141]).replace('\0', '中'));
		assertEquals("-1", sina.remainCount.getText().toString());

		// A refused text gets its answer at once, so one idle is enough.
		send(sina, () -> true);

		assertEquals(sina.getString(R.string.share_text_to_long), ShadowToast.getTextOfLatestToast());
		assertTrue(StatusesAPI.posts.isEmpty());
		// The refusal comes before any login, so no valid token is stored.
		assertFalse(TokenStore.loadToken(sina).isSessionValid());
		assertFalse(sina.isFinishing());
	}

	@Test
	public void sameTextAgainNeedsNoLoginAndShowsTheRepeatMessage() throws Exception {
		SinaShareActivity first = open(new Intent());
		send(first, first::isFinishing);
		// With no extras, the default text with the app link is posted.
		assertEquals("Try the Happy Ring app,http://ring.example.com/", StatusesAPI.posts.get(0).text);
		// Reset so that the second screen's wait below sees only its own toast.
		ShadowToast.reset();

		SinaShareActivity again = open(new Intent());
		// The first send kept its token, so the second screen offers sending at once instead of a
		// login.
		assertEquals(again.getString(R.string.send_weibo_button), title(again));
		send(again, () -> ShadowToast.shownToastCount() > 0);

		// Repeating the same text adds no new post.
		assertEquals(1, StatusesAPI.posts.size());
		assertEquals(again.getString(R.string.error_repeat_content2), ShadowToast.getTextOfLatestToast());
		assertFalse(again.isFinishing());
	}

	@Test
	public void weiboErrorCodesBecomeTheAppsMessages() {
		Activity a = open(new Intent());
		// Each of the first two codes maps to its own message. A code without one, and a body that
		// is not JSON, both give share_error.
		assertEquals(a.getString(R.string.error_too_long), WeiboManager.getErrorMessage(a, "{\"error_code\":20012}"));
		assertEquals(a.getString(R.string.error_repeat_content2), WeiboManager.getErrorMessage(a, "{\"error_code\":20019}"));
		assertEquals(a.getString(R.string.share_error), WeiboManager.getErrorMessage(a, "{\"error_code\":21332}"));
		assertEquals(a.getString(R.string.share_error), WeiboManager.getErrorMessage(a, "timeout"));
	}
}
