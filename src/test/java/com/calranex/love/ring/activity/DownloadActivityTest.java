/*
 * Tests the download list screen against records written straight through RingDownloadDao and
 * files written into the ring directory. Each test first recreates what the download worker leaves
 * behind, then opens DownloadActivity and waits for one adapter item and one laid-out row per
 * ring. Playback goes through the PlayerService that TestApp binds. Setting a ringtone goes
 * through a small table-backed provider registered under the media authority, because Robolectric
 * has no media store.
 */
package com.calranex.love.ring.activity;

import static com.calranex.love.ring.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calranex.love.database.RingDownloadDao;
import com.calranex.love.ring.R;
import com.calranex.love.ring.TestApp;
import com.calranex.love.ring.util.FileUtil;
import com.calranex.love.ring.util.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {

	/**
	 * A ring the download worker has saved: its file and its completed record.
	 */
	private static File downloaded(String name) throws IOException {
		// The file sits in FileUtil.ringDir under the ring name plus .mp3, which is the path the
		// install and delete tests check.
		File file = new File(FileUtil.buildFilePath(FileUtil.ringDir, name, ".mp3"));
		Files.write(file.toPath(), new byte[] {1, 2, 3});
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("fileuri", "http://ring.example.com/" + name);
		// Status 4 is the status findCompleted selects, so the screen lists this record as
		// finished.
		values.put("status", 4);
		values.put("adddate", System.currentTimeMillis());
		RingDownloadDao.insertAndFind(values);
		return file;
	}

	private static DownloadActivity openWith(String... names) throws Exception {
		for (String name : names) {
			downloaded(name);
		}
		DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
		// Both counts are awaited because the rows read through getChildAt below exist only once
		// the list has laid them out, not as soon as the adapter has items.
		waitFor(() -> activity.adapter.getCount() == names.length
				&& activity.listView.getChildCount() == names.length);
		return activity;
	}

	private static void longPress(ListView list, int position) {
		// Calls the long-click listener directly with the row view, passing the position as the id
		// too, in place of the touch handling that would supply them.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
	}

	private static void clickInLatestDialog(int id) {
		// Each click must also close its dialog, so the next getLatestDialog call finds the dialog
		// that this click opened.
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(id).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void completedDownloadsAreListedAndTheBadgeCleared() throws Exception {
		DownloadActivity empty = Robolectric.buildActivity(DownloadActivity.class).setup().get();
		waitFor(() -> empty.emptyView.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, empty.listView.getVisibility());

		// The badge count is raised before the screen opens, to show that opening the list resets
		// it to 0.
		PrefsUtil.incrementNewDownloadCount();
		DownloadActivity list = openWith("Bell", "Rain");
		assertEquals(View.GONE, list.emptyView.getVisibility());
		TextView first = list.listView.getChildAt(0).findViewById(R.id.view_list_name);
		// Rows are newest first, so Rain, recorded after Bell, heads the list.
		assertEquals("Rain", first.getText().toString());
		assertEquals(0, PrefsUtil.getNewDownloadCount());
	}

	@Test
	public void aDownloadedRingPlaysFromItsFile() throws Exception {
		// Gives every data source a 60-second duration and a 100 ms preparation delay, so the
		// shadow player has something to prepare and play.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(60000, 100));
		DownloadActivity activity = openWith("Bell");
		View row = activity.listView.getChildAt(0);
		activity.listView.performItemClick(row, 0, 0);
		View playing = row.findViewById(R.id.view_list_playing);
		waitFor(() -> playing.getVisibility() == View.VISIBLE);
		assertTrue(TestApp.playerService.isPlaying());
		activity.listView.performItemClick(row, 0, 0);
		waitFor(() -> playing.getVisibility() == View.GONE);
		assertFalse(TestApp.playerService.isPlaying());
	}

	@Test
	public void installSetsTheRingAsTheSystemRingtone() throws Exception {
		// Registers the MediaProvider below under the media authority, so the ringtone code has a
		// media store to insert into and to query.
		Robolectric.setupContentProvider(MediaProvider.class, "media");
		DownloadActivity activity = openWith("Bell");
		File file = new File(FileUtil.ringDir + "Bell.mp3");

		longPress(activity.listView, 0);
		clickInLatestDialog(R.id.dialog_item_install);
		// The ring choice in the install dialog sets the system ringtone; the work finishes after
		// the click, so success is read from the toast.
		clickInLatestDialog(R.id.dialog_install_ring);
		waitFor(() -> ShadowToast.showedToast(activity.getString(R.string.set_as_system_ringtone_success)));

		// The default ringtone URI must lead to a media row whose data path is the downloaded file
		// and which is flagged as a ringtone.
		Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE);
		try (Cursor row = activity.getContentResolver().query(ringtone, null, null, null, null)) {
			assertTrue(row.moveToNext());
			assertEquals(file.getPath(), row.getString(row.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)));
			assertEquals(1, row.getInt(row.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.IS_RINGTONE)));
		}
	}

	@Test
	public void withoutTheMediaStoreSettingTheRingtoneFails() throws Exception {
		// No media provider is registered in this test, so setting the ring fails with the error
		// toast and no alarm default gets set.
		DownloadActivity activity = openWith("Bell");
		longPress(activity.listView, 0);
		clickInLatestDialog(R.id.dialog_item_install);
		clickInLatestDialog(R.id.dialog_install_contacts);
		waitFor(() -> ShadowToast.showedToast(activity.getString(R.string.set_as_system_ringtone_error)));
		assertNull(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_ALARM));
	}

	@Test
	public void deleteStopsThePlayingRingAndRemovesRecordFileAndRow() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(60000, 100));
		DownloadActivity activity = openWith("Bell", "Rain");
		// Row 0 is Rain, the newer record, so Rain is the ring playing and the one the deletes
		// below act on.
		activity.listView.performItemClick(activity.listView.getChildAt(0), 0, 0);
		waitFor(() -> TestApp.playerService.isPlaying());

		longPress(activity.listView, 0);
		clickInLatestDialog(R.id.dialog_item_delete);
		// Closing the confirmation without confirming changes nothing: playback goes on and Rain
		// keeps status 4.
		clickInLatestDialog(R.id.dialog_button_close);
		assertTrue(TestApp.playerService.isPlaying());
		assertEquals(4, RingDownloadDao.findByFileUri("http://ring.example.com/Rain").status);

		longPress(activity.listView, 0);
		clickInLatestDialog(R.id.dialog_item_delete);
		// Confirming stops the playing ring and removes its record, its file and its row, leaving
		// Bell alone in the list.
		clickInLatestDialog(R.id.dialog_confirm);
		assertFalse(TestApp.playerService.isPlaying());
		assertNull(RingDownloadDao.findByFileUri("http://ring.example.com/Rain"));
		assertFalse(new File(FileUtil.ringDir + "Rain.mp3").exists());
		waitFor(() -> activity.listView.getChildCount() == 1);
		assertEquals("Bell", ((TextView) activity.listView.getChildAt(0).findViewById(R.id.view_list_name))
				.getText().toString());
	}

	/**
	 * The system's media store, which Robolectric doesn't have: audio rows in a table.
	 */
	public static class MediaProvider extends ContentProvider {
		/**
		 * An in-memory database created in onCreate, so each provider instance starts with an
		 * empty audio table.
		 */
		private SQLiteDatabase db;

		@Override
		public boolean onCreate() {
			db = SQLiteDatabase.create(null);
			db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, is_music INTEGER,"
					+ " is_ringtone INTEGER, is_alarm INTEGER, is_notification INTEGER)");
			return true;
		}

		/**
		 * A URI ending in a numeric id selects that row and replaces the caller's selection; for a
		 * URI ending in /7 the clause is _id=7. Any other URI keeps the selection.
		 */
		private static String where(Uri uri, String selection) {
			return uri.getLastPathSegment().matches("\\d+") ? "_id=" + uri.getLastPathSegment() : selection;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Arguments are dropped when the id replaces the selection, because the _id clause has
			// no placeholders to bind them to.
			return db.query("audio", projection, where(uri, selection), uri.getLastPathSegment()
					.matches("\\d+") ? null : args, null, null, order);
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Appends the new row id to the given URI, so the caller can later query or update
			// that row through its id URI.
			return ContentUris.withAppendedId(uri, db.insert("audio", null, values));
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return db.update("audio", values, where(uri, selection), null);
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public String getType(Uri uri) {
			return "audio/mpeg";
		}
	}
}
