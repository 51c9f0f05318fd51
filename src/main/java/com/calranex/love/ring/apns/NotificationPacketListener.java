/*
 * Turns each incoming NotificationIq into a status-bar notification. The id comes from a counter
 * kept in the shared preferences, the tap target comes from the uri, and the manager's context
 * supplies the preferences and the notification service. Packets of any other type are ignored.
 */
package com.calranex.love.ring.apns;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.calranex.love.ring.R;
import com.calranex.love.ring.activity.LogoActivity;
import com.calranex.love.ring.util.StringUtil;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Packet;

/**
 * Shows each pushed notification in the status bar; a tap opens its link, or the app without one.
 */
class NotificationPacketListener implements PacketListener {

	final XmppManager manager;

	NotificationPacketListener(XmppManager manager) {
		this.manager = manager;
	}

	@Override
	public void processPacket(Packet packet) {
		if (!(packet instanceof NotificationIq)) {
			return;
		}
		NotificationIq notification = (NotificationIq) packet;
		Log.d(XmppManager.TAG, "Notification: " + notification.title);
		Context context = manager.context;
		// The count is kept, so a notification still shown from an earlier start is not replaced.
		SharedPreferences prefs = context.getSharedPreferences(XmppManager.PREFS, Context.MODE_PRIVATE);
		// A stored count of 4, for example, gives id 5, which is saved before it is used.
		int id = prefs.getInt("NotificationCount", 0) + 1;
		prefs.edit().putInt("NotificationCount", id).commit();
		// A blank uri opens LogoActivity; any other value goes to whatever app views that link.
		Intent intent = StringUtil.isBlank(notification.uri) ? new Intent(context, LogoActivity.class)
				: new Intent(Intent.ACTION_VIEW, Uri.parse(notification.uri));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The id also serves as the request code, so each notification gets its own PendingIntent.
		// With one shared code, FLAG_UPDATE_CURRENT would make older notifications open the newest
		// intent.
		PendingIntent contentIntent = PendingIntent.getActivity(context, id, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		Notification shown = new Notification.Builder(context)
				.setSmallIcon(R.drawable.ic_nofitication)
				.setContentTitle(notification.title)
				.setContentText(notification.message)
				.setTicker(notification.title)
				.setContentIntent(contentIntent)
				.setAutoCancel(true)
				.build();
		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Because each call uses a new id, it adds a notification instead of replacing an earlier
		// one.
		nm.notify(id, shown);
	}
}
