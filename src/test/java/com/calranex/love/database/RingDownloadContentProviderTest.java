/*
 * Drives the ring download content provider through the app's ContentResolver and checks the
 * outcome through RingDownloadDao. Rows are added, changed and removed by table URI and by id URI,
 * and malformed or unknown URIs are refused. A database left at version 100 is upgraded with its
 * rows kept.
 */
package com.calranex.love.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.calranex.love.data.entity.ModelList;
import com.calranex.love.database.contract.RingDownloadContract;
import com.calranex.love.database.entity.RingEntity;
import com.calranex.love.ring.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RingDownloadContentProviderTest {

	/**
	 * Builds one download record's columns; fileuri is derived from the name, so each name gets
	 * its own URI.
	 */
	private static ContentValues ring(String name, int status) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("fileuri", "http://ring.example.com/" + name);
		values.put("status", status);
		values.put("adddate", System.currentTimeMillis());
		return values;
	}

	/**
	 * Returns the row count and closes the cursor, so no cursor stays open between queries.
	 */
	private static int count(Cursor cursor) {
		try (Cursor c = cursor) {
			return c.getCount();
		}
	}

	@Test
	public void recordsAreKeptByTableAndByIdUri() {
		ContentResolver resolver = App.getInstance().getContentResolver();
		Uri table = RingDownloadContract.CONTENT_URI;
		// Bell gets status 0, which findPending returns, and Rain gets status 4; Bell's returned
		// URI is its id URI, used below for the single-row update and delete.
		Uri bell = resolver.insert(table, ring("Bell", 0));
		resolver.insert(table, ring("Rain", 4));
		assertEquals(2, count(resolver.query(table, null, null, null, null)));
		assertEquals("Bell", RingDownloadDao.findPending().name);

		ContentValues done = new ContentValues();
		done.put("status", 4);
		assertEquals(1, resolver.update(bell, done, null, null));
		assertNull(RingDownloadDao.findPending());
		ModelList completed = RingDownloadDao.findCompleted();
		assertEquals(2, completed.size());

		assertEquals(1, resolver.delete(bell, null, null));
		assertEquals(1, count(resolver.query(table, null, null, null, null)));
		// Deleting by selection removes the last status-4 row, after which findCompleted gives
		// null rather than an empty list.
		assertEquals(1, resolver.delete(table, "status=?", new String[] {"4"}));
		assertNull(RingDownloadDao.findCompleted());
	}

	@Test
	public void nonNumericIdsAndUnknownUrisAreRejected() {
		ContentResolver resolver = App.getInstance().getContentResolver();
		// An id segment that isn't all digits must be refused like an unknown path: query gives
		// null, and insert and delete throw IllegalArgumentException.
		Uri wrongId = Uri.withAppendedPath(RingDownloadContract.CONTENT_URI, "1 or 1=1");
		Uri unknown = Uri.parse("content://com.calranex.love.android.RingDownload/other");
		assertNull(resolver.query(wrongId, null, null, null, null));
		assertNull(resolver.query(unknown, null, null, null, null));
		for (Uri uri : new Uri[] {wrongId, unknown}) {
			try {
				resolver.delete(uri, null, null);
				fail("deleted through " + uri);
			} catch (IllegalArgumentException expected) {
			}
			try {
				resolver.insert(uri, ring("Bell", 0));
				fail("inserted through " + uri);
			} catch (IllegalArgumentException expected) {
			}
		}
	}

	@Test
	public void aVersion100DatabaseIsUpgradedKeepingItsRows() {
		App app = App.getInstance();
		// Creates the table under the file name the provider opens and leaves it at version 100,
		// so the DAO's first access runs the upgrade.
		SQLiteDatabase old = app.openOrCreateDatabase("aitingmusic.db", 0, null);
		old.execSQL("CREATE TABLE ring_download (_id INTEGER PRIMARY KEY, name TEXT, artist TEXT, album TEXT,"
				+ " coveruri TEXT, fileuri TEXT, coverpath TEXT, filepath TEXT, filesize INTEGER,"
				+ " progress INTEGER, status INTEGER, adddate LONG)");
		old.execSQL("INSERT INTO ring_download (name, fileuri, filesize, progress, status, adddate)"
				+ " VALUES ('Old Bell', 'http://ring.example.com/old', 100, 100, 4, 1)");
		old.setVersion(100);
		old.close();

		RingEntity kept = (RingEntity) RingDownloadDao.findCompleted().get(0);
		assertEquals("Old Bell", kept.name);
		// The old table has no ring id column, so the upgraded row reads 0 there, and mp3Url
		// carries the old fileuri.
		assertEquals(0, kept.ringId);
		assertEquals("http://ring.example.com/old", kept.mp3Url);
		assertEquals(100, kept.fileSize);
		assertTrue(kept.id > 0);
	}
}
