/*
 * Reads and writes three values: a download counter, a start time, and the flag that
 * AudioFocusListener sets when losing focus pauses playback and clears when it resumes.
 */
package com.calranex.love.ring.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.calranex.love.ring.App;

/**
 * All values live in the private "Calranex" preferences file and are written with a synchronous
 * commit.
 */
public class PrefsUtil {

	/**
	 * A missing key counts from 0, so the first call stores 1.
	 */
	public static void incrementNewDownloadCount() {
		App app = App.getInstance();
		SharedPreferences prefs = app.getSharedPreferences("Calranex",
				Context.MODE_PRIVATE);
		int count = prefs.getInt("NewDownloadCount", 0/* defValue */);
		prefs.edit().putInt("NewDownloadCount", count + 1).commit();
	}

	public static void setStartTime(long startTime) {
		App.getInstance().getSharedPreferences("Calranex",
				Context.MODE_PRIVATE).edit()
				.putLong("StartTime", startTime).commit();
	}

	/**
	 * Persisting the flag lets the resume decision hold across calls to a new listener instance.
	 */
	public static void setAudioFocusChanged(boolean isChanged) {
		App.getInstance().getSharedPreferences("Calranex",
				Context.MODE_PRIVATE).edit()
				.putBoolean("AudioFocusChange", isChanged).commit();
	}

	public static int getNewDownloadCount() {
		App app = App.getInstance();
		SharedPreferences prefs = app.getSharedPreferences("Calranex",
				Context.MODE_PRIVATE);
		return prefs.getInt("NewDownloadCount", 0/* defValue */);
	}

	public static void clearNewDownloadCount() {
		App app = App.getInstance();
		SharedPreferences prefs = app.getSharedPreferences("Calranex",
				Context.MODE_PRIVATE);
		// Removing the key makes getNewDownloadCount return its default of 0.
		prefs.edit().remove("NewDownloadCount").commit();
	}

	public static boolean isAudioFocusChanged() {
		return App.getInstance()
				.getSharedPreferences("Calranex", Context.MODE_PRIVATE)
				.getBoolean("AudioFocusChange", false/* defValue */);
	}

	/**
	 * Returns 0 when no start time was ever stored.
	 */
	public static long getStartTime() {
		return App.getInstance()
				.getSharedPreferences("Calranex", Context.MODE_PRIVATE)
				.getLong("StartTime", 0/* defValue */);
	}

}
