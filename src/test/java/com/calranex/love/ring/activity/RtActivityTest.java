/*
 * Tests the main ring screen against the server that TestApp starts. The hot and new lists load
 * page by page and refresh on a pull, rows play through PlayerService, downloads are queued and
 * saved through DownloadService, and the cause button runs the version check and the update
 * download. Background work is awaited with waitFor; where order matters, a marker task goes on
 * AsyncTask's serial executor and runs only after every task queued before it. Each test ends by
 * exiting the app and waiting for the download worker and the picture thread to end.
 */
package com.calranex.love.ring.activity;

import static com.calranex.love.ring.TestApp.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.calranex.love.api2.ApiBase;
import com.calranex.love.data.model.RingInfo;
import com.calranex.love.database.RingDownloadDao;
import com.calranex.love.ring.App;
import com.calranex.love.ring.R;
import com.calranex.love.ring.TestApp;
import com.calranex.love.ring.service.DownloadService;
import com.calranex.love.ring.service.PlayerService;
import com.calranex.love.ring.util.FileUtil;
import com.calranex.love.ring.view.XListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RtActivityTest {

	/**
	 * The rings of the current tab's adapter, read in place of the ListView, which holds only
	 * laid-out rows.
	 */
	private static List<RingInfo> rings(RtActivity rt) {
		return rt.currentAdapter.getItems();
	}

	/**
	 * A finger drag on the list from one height to another, as the touch screen reports it, with a
	 * frame drawn after each move.
	 */
	private static void drag(XListView list, float fromY, float toY) {
		// Every event shares one down time, as in a single gesture. The ten moves come 10 ms
		// apart, each a tenth of the way, so a drag from 400 to 100 moves through 370, 340 and on
		// to 100.
		long down = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		for (int i = 1; i <= 10; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, 100,
					fromY + (toY - fromY) * i / 10, 0));
			// Idling 16 ms after each move lets the list scroll and redraw as it would between
			// frames.
			ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
		}
		list.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, 100, toY, 0));
	}

	@Test
	public void ringListsComeFromTheServerPageByPage() throws Exception {
		RtActivity rt = Robolectric.buildActivity(RtActivity.class).setup().get();
		XListView hot = rt.findViewById(R.id.rt_list_hot);
		// The first page holds 15 rings.
		waitFor(() -> rings(rt).size() == 15);
		// hot: most played plus downloaded first, the count text is their sum
		assertEquals("Happy New Year", rings(rt).get(0).name);
		waitFor(() -> hot.getChildCount() > 2);
		// Child 1 holds the first ring, because child 0 is the pull-to-refresh header.
		TextView count = hot.getChildAt(1).findViewById(R.id.view_list_count);
		assertEquals(rt.getString(R.string.download_count, 395), count.getText().toString());
		TextView time = hot.findViewById(R.id.xlistview_header_text);
		assertTrue(time.getText().toString().startsWith("Last update: "));

		// load more, up to the last page
		for (int page = 2; page <= 3; page++) {
			int before = rings(rt).size();
			// Position before + 1 is the footer: the header takes position 0 and the rings take 1
			// to before, so the upward drag then starts a load-more.
			hot.setSelection(before + 1);
			waitFor(() -> hot.getLastVisiblePosition() == hot.getCount() - 1);
			drag(hot, 400, 100);
			waitFor(() -> rings(rt).size() > before);
		}
		// Pages of 15, 15 and 2 give 32, and once the last page is in, getCurrPage reports -1.
		assertEquals(32, rings(rt).size());
		assertEquals(-1, hot.getCurrPage());

		// pull to refresh reloads the first page
		hot.setSelection(0);
		waitFor(() -> hot.getFirstVisiblePosition() == 0);
		// Dragging down at the top pulls the header and starts a refresh, which replaces the 32
		// rings with the first 15.
		drag(hot, 50, 400);
		assertTrue(hot.isRefreshing());
		waitFor(() -> rings(rt).size() == 15);

		// the new tab: newest first
		rt.findViewById(R.id.rt_new_tab_button).performClick();
		assertEquals(View.VISIBLE, rt.findViewById(R.id.rt_list_new).getVisibility());
		waitFor(() -> rings(rt).size() == 15);
		// The new tab sorts by date, so its first ring differs from the hot tab's.
		assertEquals("Sunny Day", rings(rt).get(0).name);
	}

	@Test
	public void aSecondPullWhileLoadingMoreLoadsNoPageTwice() throws Exception {
		RtActivity rt = Robolectric.buildActivity(RtActivity.class).setup().get();
		XListView hot = rt.findViewById(R.id.rt_list_hot);
		waitFor(() -> rings(rt).size() == 15);
		// After a first page of 15, position 16 is the footer.
		hot.setSelection(16);
		waitFor(() -> hot.getLastVisiblePosition() == hot.getCount() - 1);
		// the lists load one after another in the background: held, the first load is still on
		// its way while the second pull ends
		CountDownLatch hold = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(() -> {
			try {
				hold.await();
			} catch (InterruptedException e) {
			}
		});
		drag(hot, 400, 100);
		drag(hot, 400, 100);
		hold.countDown();

		CountDownLatch loaded = new CountDownLatch(1);
		// Queued behind any loads the two drags started, this marker counts down only after they
		// have run; the size check then waits for their result to reach the adapter.
		AsyncTask.SERIAL_EXECUTOR.execute(loaded::countDown);
		waitFor(() -> loaded.getCount() == 0 && rings(rt).size() >= 30);
		// Runs any result still posted to the main looper before the count is checked.
		ShadowLooper.idleMainLooper();
		// Exactly two pages of 15: the second drag added no page while the first load was pending.
		assertEquals(30, rings(rt).size());
		assertEquals(2, hot.getCurrPage());
	}

	@Test
	public void aReusedRowOfAnotherStatusShowsTheStartButton() throws Exception {
		RtActivity rt = Robolectric.buildActivity(RtActivity.class).setup().get();
		XListView hot = rt.findViewById(R.id.rt_list_hot);
		waitFor(() -> rings(rt).size() == 15);
		// Status 4 puts row 0 in its downloaded state before that view is reused for row 1.
		record(rings(rt).get(0).fileUri, 4);
		// a status the app itself doesn't set, as in a record kept from an older version
		record(rings(rt).get(1).fileUri, 2);

		// Passing row as convertView makes the adapter rebind the same view, which assertSame
		// confirms; the button must switch to the start drawable rather than keep row 0's.
		View row = rt.currentAdapter.getView(0, null, hot);
		View reused = rt.currentAdapter.getView(1, row, hot);
		assertSame(row, reused);
		assertEquals(R.drawable.btn_download_start,
				shadowOf(reused.findViewById(R.id.view_list_action).getBackground()).getCreatedFromResId());
	}

	/**
	 * Writes a bare download record for fileUri with the given status and the current time.
	 */
	private static void record(String fileUri, int status) {
		ContentValues values = new ContentValues();
		values.put("fileuri", fileUri);
		values.put("status", status);
		values.put("adddate", System.currentTimeMillis());
		RingDownloadDao.insertAndFind(values);
	}

	@Test
	public void tappingARowPlaysPausesAndResumesTheStreamAndCountsThePlay() throws Exception {
		RtActivity rt = Robolectric.buildActivity(RtActivity.class).setup().get();
		XListView hot = rt.findViewById(R.id.rt_list_hot);
		waitFor(() -> hot.getChildCount() > 2);
		RingInfo ring = rings(rt).get(0);
		// Media info is given for this ring's stream URL only; its 500 ms preparation is long
		// enough for the buffering mark to show before playback starts.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ring.fileUri), new MediaInfo(60000, 500));
		View row = hot.getChildAt(1);
		View playing = row.findViewById(R.id.view_list_playing);
		View buffering = row.findViewById(R.id.view_list_playing_progress);

		// Position 1 again, because of the header.
		hot.performItemClick(row, 1, 1);
		waitFor(() -> buffering.getVisibility() == View.VISIBLE);
		waitFor(() -> playing.getVisibility() == View.VISIBLE);
		PlayerService player = TestApp.playerService;
		assertTrue(player.isPlaying());
		assertEquals(ring.fileUri, player.getCurrentUrl());

		hot.performItemClick(row, 1, 1);
		waitFor(() -> playing.getVisibility() == View.GONE);
		assertFalse(player.isPlaying());
		hot.performItemClick(row, 1, 1);
		waitFor(() -> playing.getVisibility() == View.VISIBLE);
		assertTrue(player.isPlaying());

		// The play is reported to the server in the background, and across play, pause and resume
		// the count rises by exactly one.
		waitFor(() -> playCount(ring.ringId) == ring.playCount + 1);
	}

	@Test
	public void downloadNeedsWifiQueuesCancelsThenSavesTheRingAndCountsItOnTheBadge() throws Exception {
		RtActivity rt = Robolectric.buildActivity(RtActivity.class).setup().get();
		XListView hot = rt.findViewById(R.id.rt_list_hot);
		waitFor(() -> hot.getChildCount() > 3);
		RingInfo first = rings(rt).get(0);
		RingInfo second = rings(rt).get(1);
		View firstButton = hot.getChildAt(1).findViewById(R.id.view_list_action);
		View secondButton = hot.getChildAt(2).findViewById(R.id.view_list_action);
		ConnectivityManager cm = (ConnectivityManager) rt.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = cm.getActiveNetworkInfo();

		// With mobile as the active network, the download button refuses with a toast and writes
		// no record.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		firstButton.performClick();
		waitFor(() -> ShadowToast.showedToast(rt.getString(R.string.toast_download_need_wifi)));
		assertNull(RingDownloadDao.findByFileUri(first.fileUri));
		// Restores the wifi info read above for the rest of the test.
		shadowOf(cm).setActiveNetworkInfo(wifi);

		// a tap queues the ring, a tap on a waiting row cancels it
		secondButton.performClick();
		// Status 0 marks a queued record; a second tap while it waits removes the record entirely.
		assertEquals(0, RingDownloadDao.findByFileUri(second.fileUri).status);
		secondButton.performClick();
		assertNull(RingDownloadDao.findByFileUri(second.fileUri));

		firstButton.performClick();
		// The service that saves queued rings is created only now, after the first ring's record
		// is queued.
		Robolectric.buildService(DownloadService.class).create();
		waitFor(() -> RingDownloadDao.findByFileUri(first.fileUri).status == 4);
		// Reads the same URL directly to compare the bytes; the record's progress ends equal to
		// the file length.
		byte[] sound = new URL(first.fileUri).openStream().readAllBytes();
		File saved = new File(FileUtil.ringDir + first.name + ".mp3");
		assertArrayEquals(sound, Files.readAllBytes(saved.toPath()));
		assertEquals(sound.length, RingDownloadDao.findByFileUri(first.fileUri).progress);
		// The toast names the ring directory without its /mnt prefix.
		waitFor(() -> ShadowToast.showedToast(rt.getString(R.string.tips_ring_download, first.name,
				FileUtil.ringDir.replace("/mnt", ""))));
		TextView badge = rt.findViewById(R.id.download_badge);
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("1", badge.getText().toString());
		// The download is also reported to the server, raising its count by one.
		waitFor(() -> downloadCount(first.ringId) == first.downloadCount + 1);
	}

	private static int playCount(int ringId) {
		return TestApp.ringOnServer(ringId).playCount;
	}

	private static int downloadCount(int ringId) {
		return TestApp.ringOnServer(ringId).downloadCount;
	}

	/**
	 * Runs after every test, so that no download worker or picture thread outlives its app;
	 * exitAndEndTheDownloadWorker skips the exit when a test already made it.
	 */
	@After
	public void endTheDownloadWorker() throws Exception {
		TestApp.exitAndEndTheDownloadWorker();
	}

	@Test
	public void withTheServerDownTheListShowsItsFailedState() throws Exception {
		// Nothing listens on port 1, so every request fails; it is set before the activity starts
		// so that the first load fails too.
		ApiBase.baseUrl = "http://localhost:1";
		RtActivity rt = Robolectric.buildActivity(RtActivity.class).setup().get();
		XListView hot = rt.findViewById(R.id.rt_list_hot);
		// After the failure the list leaves its refreshing state with no rings, and the illegal
		// hint toast shows.
		waitFor(() -> !hot.isRefreshing());
		assertTrue(rings(rt).isEmpty());
		waitFor(() -> ShadowToast.showedToast(rt.getString(R.string.xlistview_header_hint_illegal)));
		assertFalse(hot.isRefreshing());
	}

	@Test
	public void causeButtonOffersTheUpdateAndRetryDownloadsItWithProgress() throws Exception {
		RtActivity rt = Robolectric.buildActivity(RtActivity.class).setup().get();
		// the start's version check opened the update link
		waitFor(() -> shadowOf(rt).peekNextStartedActivity() != null);
		assertTrue(shadowOf(rt).getNextStartedActivity().getDataString().contains("/version/update.html?"));

		rt.findViewById(R.id.rt_cause_btn).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Version 2.4.0 brings faster downloads. Update now?", shadowOf(offer).getMessage());

		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// one message at a time, to see each state of the notification
		ShadowNotificationManager notifications = shadowOf(
				(NotificationManager) rt.getSystemService(Context.NOTIFICATION_SERVICE));
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		List<String> progress = new ArrayList<String>();
		// Loops until a new alert replaces the offer, which happens once the download ends, or
		// until ten seconds pass; it sleeps 5 ms only while the looper has nothing to run.
		for (long end = System.currentTimeMillis() + 10000; ShadowAlertDialog.getLatestAlertDialog() == offer
				&& System.currentTimeMillis() < end; Thread.sleep(main.isIdle() ? 5 : 0)) {
			main.runOneTask();
			// The update notification has tag download_apk and id 102; each distinct
			// title-plus-text, such as the apk name and a percentage, is recorded once.
			Notification shown = notifications.getNotification("download_apk", 102);
			String text = shown == null ? null : shown.extras.getString(Notification.EXTRA_TITLE) + " "
					+ shown.extras.getString(Notification.EXTRA_TEXT);
			if (text != null && !progress.contains(text)) {
				progress.add(text);
			}
		}
		// More than two distinct states show that progress passed through intermediate percentages
		// before reaching 100%.
		assertTrue(progress.toString(), progress.size() > 2);
		assertEquals("HappyRing_v2.4.0.apk 100%", progress.get(progress.size() - 1));
		String path = FileUtil.bufferDir + "HappyRing_v2.4.0.apk";
		// The closing dialog's message is the saved apk's path in the buffer directory.
		assertEquals(path, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertTrue(new File(path).length() > 32768);
	}

	@Test
	public void alreadyLatestTheCauseButtonShowsNoDialog() throws Exception {
		// An older version on the server leaves the app already up to date.
		TestApp.server.latestVersion = "1.0.0.0";
		RtActivity rt = Robolectric.buildActivity(RtActivity.class).setup().get();
		rt.findViewById(R.id.rt_cause_btn).performClick();
		// the background tasks run one after another: once this marker runs, the check has answered
		CountDownLatch checked = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(checked::countDown);
		waitFor(() -> checked.getCount() == 0);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void aFailedUpdateDownloadSaysSo() throws Exception {
		RtActivity rt = Robolectric.buildActivity(RtActivity.class).setup().get();
		rt.findViewById(R.id.rt_cause_btn).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// The server goes away between the offer and the OK, so the update download fails and the
		// null-version toast shows.
		ApiBase.baseUrl = "http://localhost:1";
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> ShadowToast.showedToast(rt.getString(R.string.ring_update_null_version)));
	}

	@Test
	public void backAsksBeforeExitAndOkStopsTheDownloadsAndExits() throws Exception {
		RtActivity rt = Robolectric.buildActivity(RtActivity.class).setup().get();
		// Creating DownloadService gives the exit a service to stop, which getNextStoppedService
		// then reports.
		Robolectric.buildService(DownloadService.class).create();
		// onKeyDown returns true: the first back is consumed to ask for confirmation.
		assertTrue(rt.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(exit.isShowing());
		assertEquals(rt.getString(R.string.exit_content), shadowOf(exit).getMessage());

		// a second back while it shows is handled as usual: the screen closes
		rt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		rt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(rt.isFinishing());
		assertSame(exit, ShadowAlertDialog.getLatestAlertDialog());

		exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// OK leaves no receiver registered on the application, stops DownloadService and marks the
		// app as exiting.
		assertTrue(shadowOf(rt.getApplication()).getRegisteredReceivers().isEmpty());
		assertEquals(DownloadService.class.getName(), shadowOf(rt).getNextStoppedService().getComponent().getClassName());
		assertTrue(App.getInstance().isExiting());
		// Called here as well; the @After call then finds the app already exiting and only waits
		// for the threads.
		TestApp.exitAndEndTheDownloadWorker();
	}
}
