/*
 * Tests the download worker started by DownloadService against rows queued straight into the
 * download table. It covers resuming a partly saved ring, a server that ignores the range and
 * sends no length, and cleanup after failures. Each test writes any partial file itself, inserts a
 * waiting row with queue, creates the service, and then waits on the row's status or on the
 * pending queue. The worker is ended after each test so it does not carry on into the next one.
 */
package com.calranex.love.ring.service;

import static com.calranex.love.ring.TestApp.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;

import com.calranex.love.database.RingDownloadDao;
import com.calranex.love.ring.App;
import com.calranex.love.ring.R;
import com.calranex.love.ring.TestApp;
import com.calranex.love.ring.util.FileUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import server.RingServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

	/**
	 * A waiting row, as a tap on a row's download button leaves it, with what is already saved.
	 */
	private static void queue(String name, String url, int progress) {
		// filesize 0 and status 0 describe a row that has not started. progress is the number of
		// bytes the test has already written to disk.
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("fileuri", url);
		values.put("filesize", 0);
		values.put("progress", progress);
		values.put("status", 0);
		values.put("adddate", System.currentTimeMillis());
		RingDownloadDao.insertAndFind(values);
	}

	@After
	public void endTheDownloadWorker() throws Exception {
		TestApp.exitAndEndTheDownloadWorker();
	}

	@Test
	public void aPartlySavedFileResumesWithARangeRequest() throws Exception {
		String url = TestApp.server.url() + "/res/ring/3.wav";
		byte[] sound = new URL(url).openStream().readAllBytes();
		File file = new File(FileUtil.buildFilePath(FileUtil.ringDir, "Half", ".mp3"));
		// The first 5000 bytes are already on disk, matching the progress given to queue, so only
		// the rest should be requested.
		Files.write(file.toPath(), Arrays.copyOf(sound, 5000));
		queue("Half", url, 5000);
		Robolectric.buildService(DownloadService.class).create();

		// Once the row reaches status 4, the file must be byte-for-byte the whole ring, with the
		// first 5000 bytes neither lost nor written twice.
		waitFor(() -> RingDownloadDao.findByFileUri(url).status == 4);
		assertArrayEquals(sound, Files.readAllBytes(file.toPath()));
	}

	@Test
	public void aServerIgnoringTheRangeWithNoLengthStillGivesTheWholeRing() throws Exception {
		byte[] sound = new URL(TestApp.server.url() + "/res/ring/3.wav").openStream().readAllBytes();
		// The same bytes are served whole without a length header, so the saved 5000 bytes must be
		// replaced by the full body rather than followed by it.
		String url = TestApp.serveWholeWithNoLength(sound);
		File file = new File(FileUtil.buildFilePath(FileUtil.ringDir, "Whole", ".mp3"));
		Files.write(file.toPath(), Arrays.copyOf(sound, 5000));
		queue("Whole", url, 5000);
		Robolectric.buildService(DownloadService.class).create();

		// Waiting for an empty queue, rather than for a status, also ends the wait if the row is
		// removed.
		waitFor(() -> RingDownloadDao.findPending() == null);
		assertEquals(4, RingDownloadDao.findByFileUri(url).status);
		assertArrayEquals(sound, Files.readAllBytes(file.toPath()));
	}

	@Test
	public void aFailedDownloadRemovesItsRecordAndFileAndSaysSo() throws Exception {
		// A second server started and stopped at once gives a URL that refuses connections.
		RingServer gone = new RingServer(new File("stubs/server/data.tsv"), 0);
		String goneUrl = gone.url() + "/res/ring/1.wav";
		gone.stop();
		queue("Gone", goneUrl, 0);
		// a saved part longer than the whole ring: the server can't send the rest
		String tooLongUrl = TestApp.server.url() + "/res/ring/2.wav";
		File tooLong = new File(FileUtil.buildFilePath(FileUtil.ringDir, "TooLong", ".mp3"));
		// 20000 zero bytes are on disk while the row claims a progress of 100.
		Files.write(tooLong.toPath(), new byte[20000]);
		queue("TooLong", tooLongUrl, 100);
		Robolectric.buildService(DownloadService.class).create();

		App app = App.getInstance();
		waitFor(() -> ShadowToast.showedToast(app.getString(R.string.toast_download_failed, "Gone")));
		waitFor(() -> ShadowToast.showedToast(app.getString(R.string.toast_download_failed, "TooLong")));
		assertNull(RingDownloadDao.findByFileUri(goneUrl));
		assertNull(RingDownloadDao.findByFileUri(tooLongUrl));
		assertFalse(tooLong.exists());
		// After both failures nothing is left waiting for the worker.
		assertEquals(null, RingDownloadDao.findPending());
	}
}
