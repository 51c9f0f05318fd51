/*
 * Makes an audio file a system ringtone, alarm or notification sound. It first finds the file's
 * media row by path, or inserts one. It then marks the row's type flags and sets the default URI
 * for that type. Toasts report the outcome, and any failure reaches the error toast.
 */
package com.calranex.love.ring.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;

import com.calranex.love.ring.App;
import com.calranex.love.ring.R;

public class RingtoneUtil {

	public static void setAsSystemSound(int type, String title, String filePath) {
		int id = 0;
		Context context = App.getInstance();
		ContentResolver cr = context.getContentResolver();
		Uri cUri = null;
		try {
			cUri = MediaStore.Audio.Media.getContentUriForPath(filePath);
			String where = MediaStore.MediaColumns.DATA + "=?";
			Cursor cursor = cr.query(cUri, null, where, new String[] { filePath }, null);
			// No match, a null cursor or a query exception leaves id at 0, which triggers the
			// insert below.
			if (cursor.moveToNext()) {
				id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));
			}
			cursor.close();
		} catch (Exception e) {
		}
		if (0 == id) {
			try {
				ContentValues values = new ContentValues();
				values.put(MediaStore.MediaColumns.TITLE, title);
				values.put(MediaStore.MediaColumns.DATA, filePath);
				// If the content URI lookup failed, cUri is null, this insert throws, and the
				// error toast follows.
				Uri newUri = cr.insert(cUri, values);
				Cursor cursor = cr.query(newUri, null, null, null, null);
				if (cursor.moveToNext()) {
					id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));
				}
				cursor.close();
			} catch (Exception e) {
			}
		}
		if (id > 0) {
			Uri rUri = ContentUris.withAppendedId(cUri, id);
			// For alarms, the desk clock's alarm provider is also pointed at the file; a failure
			// there is only printed and does not stop the rest.
			if (RingtoneManager.TYPE_ALARM == type) {
				try {
					ContentValues values = new ContentValues();
					values.put("alert", rUri.toString());
					Uri uri = Uri.parse("content://com.android.deskclock/alarm");
					cr.update(uri, values, null, null);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			try {
				ContentValues values = new ContentValues();
				// IS_MUSIC is always set; a type other than the three known ones gets no extra
				// flag.
				values.put(MediaStore.Audio.AudioColumns.IS_MUSIC, true);
				if (RingtoneManager.TYPE_RINGTONE == type) {
					values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true);
				}
				if (RingtoneManager.TYPE_ALARM == type) {
					values.put(MediaStore.Audio.AudioColumns.IS_ALARM, true);
				}
				if (RingtoneManager.TYPE_NOTIFICATION == type) {
					values.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, true);
				}
				cr.update(rUri, values, null, null);
				RingtoneManager.setActualDefaultRingtoneUri(context, type, rUri);
				ToastUtil.showToast(context, R.string.set_as_system_ringtone_success);
				// Returning here skips the error toast, which is reached only when no row id was
				// found or this block threw.
				return;
			} catch (Exception e) {
			}
		}
		ToastUtil.showToast(context, R.string.set_as_system_ringtone_error);
	}

}
