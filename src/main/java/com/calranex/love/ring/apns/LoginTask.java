/*
 * Logs in on the manager's existing connection with its stored username and password, under the
 * resource "AndroidpnClient", unless the session is already authenticated. After a successful
 * login it sends any pending packet and attaches the manager's notification listener. It then
 * calls runTask. A failure whose message contains "401" leads to reregisterAccount, and every
 * other failure leads to startReconnection.
 */
package com.calranex.love.ring.apns;

import android.util.Log;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketTypeFilter;

class LoginTask implements Runnable {

	final XmppManager manager;
	
	LoginTask(final XmppManager xmppManager) {
		manager = xmppManager;
	}

	public void run() {
		Log.i(XmppManager.TAG, "LoginTask.run()...");

		if (!manager.isAuthenticated()) {

			Log.d(XmppManager.TAG, "username=" + manager.username);
			// Only the username is written to the log; the password is always masked.
			Log.d(XmppManager.TAG, "password=******");

			try {

				manager.getConnection().login(manager.getUsername(), manager.getPassword(),
						"AndroidpnClient");
				Log.d(XmppManager.TAG, "Loggedn in successfully");

				// send the pending packet, if any
				if (manager.getPendingPacket() != null) {
					manager.getConnection().sendPacket(manager.getPendingPacket());
				}

				// packet listener
				PacketTypeFilter packetFilter = new PacketTypeFilter(NotificationIq.class);
				PacketListener packetListener = manager.getNotificationPacketListener();
				// The type filter passes only packets that are NotificationIq instances to the
				// listener.
				manager.connection.addPacketListener(packetListener, packetFilter);

				// runTask is called only on success; failures hand control to re-registration or
				// reconnection instead.
				manager.runTask();
				
			} catch (XMPPException e) {
				Log.e(XmppManager.TAG, "LoginTask.run()... xmpp error");
				Log.e(XmppManager.TAG, "Failed to login to xmpp server. Caused by: "
						+ e.getMessage());

				// The match is a substring test on the message. For example, "... 401 ..."
				// re-registers, "... 503 ..." reconnects, and a null message reconnects.
				String INVALID_CREDENTIALS_ERROR_CODE = "401";
				String errorMessage = e.getMessage();
				if (errorMessage != null && errorMessage.contains(INVALID_CREDENTIALS_ERROR_CODE)) {
					manager.reregisterAccount();
					
				} else {
					manager.startReconnection();
					
				}

			} catch (Exception e) {
				Log.e(XmppManager.TAG, "LoginTask.run()... other error");
				Log.e(XmppManager.TAG, "Failed to login to xmpp server. Caused by: "
						+ e.getMessage());

				manager.startReconnection();
			}

		} else {
			Log.i(XmppManager.TAG, "Logged in already");
			manager.runTask();
		}
	}

}
