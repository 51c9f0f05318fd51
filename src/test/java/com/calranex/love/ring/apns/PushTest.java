/*
 * Runs the app's push client against a local push server and checks registration, login, shown
 * notifications and the account kept between starts. The server is started once for the class on a
 * free port, which is published as a system property. Each test waits for a manager to
 * authenticate through loggedIn, which also records the manager so disconnect() can close its
 * connection afterwards. start() builds a new manager on the same app context, so it reads the
 * username and password the first manager kept.
 */
package com.calranex.love.ring.apns;

import static com.calranex.love.ring.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.calranex.love.ring.App;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.List;

import push.PushServer;

/**
 * The app starts against the push stand-in: it registers, logs in and shows pushed notifications;
 * a later start logs in with the kept account, or registers anew when that account is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	/**
	 * Shared by every test in the class. Its accounts map and logins list accumulate across tests,
	 * so each test compares against values it read itself.
	 */
	private static PushServer server;

	/**
	 * Every manager a test waited on or started, so each connection can be closed after that test.
	 */
	private final List<XmppManager> started = new ArrayList<XmppManager>();

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 lets the server choose a free port, and getPort reports the one actually bound.
		server = new PushServer(0);
		System.setProperty("ring.push.port", String.valueOf(server.getPort()));
	}

	@AfterClass
	public static void stopServer() {
		// Cleared so the port does not reach later test classes running in the same JVM.
		System.clearProperty("ring.push.port");
		server.close();
	}

	@After
	public void disconnect() {
		for (XmppManager manager : started) {
			// A manager that never made a connection has none to close.
			if (manager.getConnection() != null) {
				manager.getConnection().disconnect();
			}
		}
	}

	@Test
	public void appRegistersLogsInAndShowsPushedNotification() throws Exception {
		XmppManager manager = loggedIn(App.getInstance().xmppManager);
		// The password the server stored for the new username must match the one the client kept.
		assertEquals(manager.getPassword(), server.accounts.get(manager.getUsername()));

		assertEquals(1, server.push("New rings", "Ten new rings today", ""));
		ShadowNotificationManager notifications = shadowOf((NotificationManager) App.getInstance()
				.getSystemService(Context.NOTIFICATION_SERVICE));
		waitFor(() -> notifications.size() == 1);
		Notification shown = notifications.getAllNotifications().get(0);
		assertEquals("New rings", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Ten new rings today", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}

	@Test
	public void nextStartLogsInWithTheKeptAccount() throws Exception {
		String username = loggedIn(App.getInstance().xmppManager).getUsername();
		assertEquals(1, server.push("Before", "Shown from the first start", ""));
		ShadowNotificationManager notifications = shadowOf((NotificationManager) App.getInstance()
				.getSystemService(Context.NOTIFICATION_SERVICE));
		waitFor(() -> notifications.size() == 1);
		// Closing the first start's connection leaves only the next manager connected.
		App.getInstance().xmppManager.getConnection().disconnect();
		int accounts = server.accounts.size();

		XmppManager next = loggedIn(start());
		assertEquals(username, next.getUsername());
		// An unchanged account count shows the second start logged in without registering again.
		assertEquals(accounts, server.accounts.size());
		assertEquals(username, server.logins.get(server.logins.size() - 1));
		// a push after the new start is shown beside the earlier one, not in its place
		assertEquals(1, server.push("After", "Shown from the next start", ""));
		waitFor(() -> notifications.size() == 2);
	}

	@Test
	public void wrongKeptPasswordLeadsToNewRegistration() throws Exception {
		String username = loggedIn(App.getInstance().xmppManager).getUsername();
		App.getInstance().xmppManager.getConnection().disconnect();
		// Changing the stored password makes the kept credentials fail at the next login.
		server.accounts.put(username, "changed on the server");

		XmppManager next = loggedIn(start());
		assertNotEquals(username, next.getUsername());
		assertEquals(next.getPassword(), server.accounts.get(next.getUsername()));
		// A manager built without connecting reads the kept preferences, which shows that the new
		// account replaced the old one there.
		assertEquals(next.getUsername(), new XmppManager(App.getInstance(), "localhost", 0).getUsername());
	}

	/** What the next start of the app does: a new manager on the kept preferences. */
	private XmppManager start() {
		XmppManager manager = new XmppManager(App.getInstance(), "localhost", server.getPort());
		started.add(manager);
		// connect() returns before login finishes, so callers wait through loggedIn.
		manager.connect();
		return manager;
	}

	private XmppManager loggedIn(XmppManager manager) throws Exception {
		started.add(manager);
		// Registration and login finish in the background, so this polls isAuthenticated.
		waitFor(manager::isAuthenticated);
		return manager;
	}
}
