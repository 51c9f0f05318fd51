/*
 * Cancels all of the app's notifications, or shows a download progress notification that opens
 * RtActivity when tapped.
 */
package com.calranex.love.ring.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.calranex.love.ring.App;
import com.calranex.love.ring.R;
import com.calranex.love.ring.activity.RtActivity;

public class NotificationUtil {

	public static void cancelAllNotifications() {
		Context context = App.getInstance();
		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancelAll();
	}

	/**
	 * Progress shows downloaded*100/total with long math, e.g. 512 of 2048 gives "25%". A total of
	 * 0, before the length is known, shows "0%".
	 */
	public static void showDownloadProgress(String msg, long total,
			int downloaded) {
		Context context = App.getInstance();
		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification();
		notification.tickerText = msg;
		// drawable resource of the status bar icon
		notification.icon = R.drawable.ic_nofitication;
		// Reading the corrected clock can start a background NTP sync.
		notification.when = ClockUtil.getCorrectedTime();
		// The notification can be swiped away once downloaded reaches total; before that it cannot
		// be cleared. With a total of 0, any count counts as finished.
		if (downloaded >= total) {
			notification.flags = Notification.FLAG_AUTO_CANCEL;
		} else {
			notification.flags = Notification.FLAG_NO_CLEAR;
		}
		String contentText = null;
		if (downloaded > total) {
			// Counts beyond the total show a fixed error text instead of a percentage.
			contentText = "数据异常";
		} else {
			contentText = (0 == total ? 0 : downloaded * 100L / total) + "%";
		}
		Intent intent = new Intent(context, RtActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(context, msg, contentText,
				contentIntent);
		try {
			// The fixed tag and id make each call replace the previous notification instead of
			// adding another.
			nm.notify("download_apk", 102, notification);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
