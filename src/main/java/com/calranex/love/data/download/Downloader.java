/*
 * Streams one HTTP download into a file and broadcasts progress as it goes, returning whether the
 * file is complete. After the file has been created, any exception or short read makes the method
 * delete it.
 */
package com.calranex.love.data.download;

import android.content.Context;
import android.content.Intent;

import com.calranex.love.net.UrlConnector;
import com.calranex.love.ring.util.FileUtil;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public class Downloader {

	/**
	 * Saves url to path, broadcasting action with the file, its length and the bytes saved so far
	 * as it goes. True when the whole file arrived; a partial file is removed.
	 */
	public static boolean download(Context context, String url, String path, String action) {
		boolean done = false;
		InputStream in = null;
		OutputStream out = null;
		try {
			HttpURLConnection connection = UrlConnector.open(url);
			// These early returns leave through the finally block and skip the delete below, which
			// is fine because no file has been created yet.
			if (connection == null || path == null) {
				return false;
			}
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);
			// Any status other than 200 returns false before the file is made.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			int length = connection.getContentLength();
			in = connection.getInputStream();
			out = new FileOutputStream(FileUtil.createFile(path));
			byte[] buffer = new byte[4096];
			int progress = 0;
			int reported = -1;
			int count;
			while ((count = in.read(buffer)) > 0) {
				out.write(buffer, 0, count);
				progress += count;
				// one broadcast for each whole percent
				if (length > 0 && progress * 100L / length != reported) {
					// The 100L keeps progress * 100 in long arithmetic, so large files do not
					// overflow int. With length 10000, a first 4096-byte read gives 40, which
					// differs from the starting -1 and broadcasts; the next 4096 bytes give 81 and
					// broadcast again.
					reported = (int) (progress * 100L / length);
					Intent intent = new Intent(action);
					intent.putExtra("download_file_uri", path);
					intent.putExtra("download_file_length", length);
					intent.putExtra("download_file_progress", progress);
					context.sendBroadcast(intent);
				}
			}
			out.flush();
			// A length of -1 means the server sent none, and such a download counts as complete.
			// Otherwise every advertised byte must have arrived, so a stream cut short is a
			// failure.
			done = length < 0 || progress == length;
		} catch (Exception e) {
			done = false;
		} finally {
			try {
				if (out != null) {
					out.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (Exception e) {
			}
		}
		// Reached after a normal end or a caught exception; on failure it removes the partial
		// file.
		if (!done) {
			FileUtil.deleteFileByPath(path);
		}
		return done;
	}
}
