/*
 * Opens a connection to the XMPP host and port held by the manager, then passes control on through
 * manager.runTask. It does this whether the connect succeeds, fails, or a connection already
 * exists. On success it registers a parser for notification IQ packets, so later tasks can receive
 * them on the connection stored in the manager.
 */
package com.calranex.love.ring.apns;

import android.util.Log;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.provider.ProviderManager;

class ConnectTask implements Runnable {
	
	final XmppManager manager;
	
	ConnectTask(final XmppManager xmppManager) {
		manager = xmppManager;
	}

	public void run() {
		Log.i(XmppManager.TAG, "ConnectTask.run()...");

		if (!manager.isConnected()) {

			// Create a connection
			ConnectionConfiguration connConfig = new ConnectionConfiguration(
					manager.xmppHost, manager.xmppPort);
			// TLS is required for this connection, while SASL authentication and stream
			// compression are turned off.
			connConfig.setSecurityMode(ConnectionConfiguration.SecurityMode.required);
			connConfig.setSASLAuthenticationEnabled(false);
			connConfig.setCompressionEnabled(false);

			XMPPConnection connection = new XMPPConnection(connConfig);
			// The connection is stored on the manager before connect(), so the manager holds it
			// even if connecting throws.
			manager.setConnection(connection);

			try {
				// Connect to the server
				connection.connect();
				Log.i(XmppManager.TAG, "XMPP connected successfully");

				// packet provider
				ProviderManager.getInstance().addIQProvider("notification",
						"androidpn:iq:notification", new NotificationIqProvider());

			} catch (XMPPException e) {
				Log.e(XmppManager.TAG, "XMPP connection failed", e);

			}

			// runTask is reached after both success and failure; a failed connect is only logged
			// here and is not retried.
			manager.runTask();
			
		} else {
			Log.i(XmppManager.TAG, "XMPP connected already");
			manager.runTask();
		}
	}

}
