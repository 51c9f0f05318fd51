/*
 * Serves the ring_download table of RingDatabaseHelper through two URI shapes: the whole table and
 * one row addressed by its numeric id. Deletes and updates on either shape notify observers of the
 * URI they were given, and queries attach the same URI to the returned cursor, so registered
 * cursors reload after each write. Inserts accept only the table URI and report the new row's URI.
 */
package com.calranex.love.database.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.calranex.love.database.RingDatabaseHelper;
import com.calranex.love.database.contract.RingDownloadContract;
import com.calranex.love.ring.util.IdValidator;
import com.calranex.love.ring.util.LogUtil;

public class RingDownloadContentProvider extends ContentProvider {

	/**
	 * Code 1 matches the table path and code 2 matches the table path plus one segment; "#"
	 * accepts only digits, so "ring_download/abc" falls to NO_MATCH.
	 */
	private static UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		URI_MATCHER.addURI("com.calranex.love.android.RingDownload", "ring_download", 1);
		URI_MATCHER.addURI("com.calranex.love.android.RingDownload", "ring_download/#", 2);
	}

	private SQLiteOpenHelper dbHelper;

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		switch (URI_MATCHER.match(uri)) {
		// The table form passes the caller's selection straight through, so a null selection
		// deletes every row.
		case 1:
			int n = db.delete("ring_download", selection, selectionArgs);
			getContext().getContentResolver().notifyChange(uri, null);
			return n;
		case 2:
			// Segment 0 is "ring_download", so segment 1 is the row id, e.g. "7" for
			// ring_download/7.
			String id = uri.getPathSegments().get(1);
			int lines = 0;
			// When IdValidator rejects the id, nothing is deleted and 0 is returned, but the
			// change notification below still fires.
			if (IdValidator.isValid(id)) {
				lines = db.delete("ring_download", "_id=" + id, null);
			}
			getContext().getContentResolver().notifyChange(uri, null);
			return lines;
		default:
			throw new IllegalArgumentException("Unknown Uri");
		}
	}

	@Override
	public String getType(Uri uri) {
		String type;
		switch (URI_MATCHER.match(uri)) {
		case 1:
			type = "vnd.android.cursor.dir/vnd.calranex.love.android.RingDownload";
			break;
		case 2:
			type = "vnd.android.cursor.item/vnd.calranex.love.android.RingDownload.item";
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return type;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Uri newUri = null;
		long id = -1;
		// A URI with no path segments would make get(0) below throw, so it is rejected first with
		// IllegalArgumentException.
		int segmentCount = uri.getPathSegments().size();
		if (segmentCount < 1) {
			throw new IllegalArgumentException("Unknown Uri");
		}
		// Only the exact one-segment table path inserts; a row URI leaves id at -1 and ends in the
		// exception below.
		if ((uri.getPathSegments().get(0)).equals("ring_download") && segmentCount == 1) {
			// "name" is the null-column hack, letting empty ContentValues still insert a row with
			// name NULL.
			id = db.insert("ring_download", "name", values);
			if (id > 0)
				newUri = Uri.withAppendedPath(RingDownloadContract.CONTENT_URI,
						String.valueOf(id));
		}
		// SQLiteDatabase.insert returns -1 on failure, so a failed insert is reported the same way
		// as an unknown URI.
		if (id < 0) {
			throw new IllegalArgumentException("Unknown Uri");
		}
		getContext().getContentResolver().notifyChange(newUri, null);
		return newUri;
	}

	@Override
	public boolean onCreate() {
		LogUtil.logWarning("RingDownloadContentProvider", "Create RingDownloadContentProvider");
		dbHelper = new RingDatabaseHelper(getContext(), 110);
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		Cursor cursor = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		if (URI_MATCHER.match(uri) == 1) {
			cursor = db.query("ring_download", projection, selection, selectionArgs, null, null,
					sortOrder, null);
			cursor.setNotificationUri(getContext().getContentResolver(), uri);
		} else if (URI_MATCHER.match(uri) == 2) {
			// Same id handling as delete: a rejected id skips the query.
			String id = uri.getPathSegments().get(1);
			if (IdValidator.isValid(id)) {
				cursor = db.query("ring_download", projection, "_id=" + id, null, null, null, null, null);
				cursor.setNotificationUri(getContext().getContentResolver(), uri);
			}
		}
		// Null comes back for an unmatched URI or a rejected id, so callers must check before
		// reading.
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		switch (URI_MATCHER.match(uri)) {
		case 1:
			int n = db.update("ring_download", values, selection, selectionArgs);
			getContext().getContentResolver().notifyChange(uri, null);
			return n;
		case 2:
			String id = uri.getPathSegments().get(1);
			int lines = 0;
			if (IdValidator.isValid(id)) {
				lines = db.update("ring_download", values, "_id=" + id, null);
			}
			getContext().getContentResolver().notifyChange(uri, null);
			return lines;
		default:
			throw new IllegalArgumentException("Unknown Uri");
		}
	}
}
