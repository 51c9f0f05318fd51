package com.calranex.love.ring.apns;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Packet;

import java.util.LinkedList;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Keeps the push connection: connects, registers an account once (kept in the preferences so the
 * next start logs straight in), logs in, and listens for notifications. The tasks run one after
 * another; each one calls runTask() to start the next.
 */
public class XmppManager {

	public static final String TAG = "XmppManager";

	/**
	 * This preference file also holds NotificationPacketListener's count.
	 */
	static final String PREFS = "Calranex";

	final String xmppHost;

	final int xmppPort;

	String username;

	private String password;

	XMPPConnection connection;

	/**
	 * Sent once the next login succeeds.
	 */
	private Packet pendingPacket;

	final Context context;

	private final PacketListener notificationPacketListener;

	/**
	 * One task at a time; its thread ends when idle, so a manager whose chain has stopped holds none.
	 */
	private final ExecutorService executor = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS,
			new LinkedBlockingQueue<Runnable>());

	/**
	 * Guarded by its own monitor, which also guards running.
	 */
	private final LinkedList<Runnable> tasks = new LinkedList<Runnable>();

	/**
	 * True while a task runs or is about to run. addTask then queues instead of starting.
	 */
	private boolean running = false;

	/**
	 * Seconds before the next reconnection; it grows with every failed attempt.
	 */
	private int reconnectDelay = 10;

	public XmppManager(Context context, String host, int port) {
		this.context = context;
		this.xmppHost = host;
		this.xmppPort = port;
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		// Empty strings mean no account, and isRegistered then returns false.
		username = prefs.getString("XmppUsername", "");
		password = prefs.getString("XmppPassword", "");
		notificationPacketListener = new NotificationPacketListener(this);
	}

	/**
	 * Connects, registers when no account is kept, then logs in.
	 */
	public void connect() {
		Log.i(TAG, "connect()...");
		// The order matters: registering needs the connection, and logging in needs the account.
		addTask(new ConnectTask(this));
		addTask(new RegisterTask(this));
		addTask(new LoginTask(this));
	}

	private void addTask(Runnable task) {
		synchronized (tasks) {
			if (!running) {
				running = true;
				// The first task runs at once. Later ones wait until the running task calls
				// runTask().
				executor.execute(task);
			} else {
				tasks.add(task);
			}
		}
	}

	/**
	 * Starts the next queued task; with none left the manager goes idle. Without a connection (the
	 * server refused it or went away) the queued tasks are dropped: the next start tries again.
	 */
	public void runTask() {
		synchronized (tasks) {
			if (!isConnected()) {
				tasks.clear();
			}
			Runnable next = tasks.poll();
			// With nothing left this drops to false, so the next addTask starts its task at once.
			running = next != null;
			if (next != null) {
				executor.execute(next);
			}
		}
	}

	public boolean isConnected() {
		return connection != null && connection.isConnected();
	}

	public boolean isAuthenticated() {
		return isConnected() && connection.isAuthenticated();
	}

	public boolean isRegistered() {
		// Both must be non-empty. saveAccount("", "") makes this false.
		return username.length() > 0 && password.length() > 0;
	}

	/**
	 * Also listens for notifications on it from the start, so that one sent as soon as the client is
	 * online (before LoginTask adds the same listener again) is not lost.
	 */
	public void setConnection(XMPPConnection connection) {
		this.connection = connection;
		connection.addPacketListener(notificationPacketListener, new PacketTypeFilter(NotificationIq.class));
	}

	public XMPPConnection getConnection() {
		return connection;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	/**
	 * Keeps the account the server accepted.
	 */
	void saveAccount(String username, String password) {
		this.username = username;
		this.password = password;
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putString("XmppUsername", username).putString("XmppPassword", password).commit();
	}

	public Packet getPendingPacket() {
		return pendingPacket;
	}

	public PacketListener getNotificationPacketListener() {
		return notificationPacketListener;
	}

	public String newRandomId() {
		// A UUID has 32 hex digits once its four dashes go, and the first 12 are kept.
		return UUID.randomUUID().toString().replace("-", "").substring(0, 12);
	}

	/**
	 * The kept account was refused: forget it, register a new one and log in with that.
	 */
	public void reregisterAccount() {
		Log.i(TAG, "reregisterAccount()...");
		// Cleared first, so the RegisterTask below finds no kept account and registers anew.
		saveAccount("", "");
		synchronized (tasks) {
			// Added in reverse, so RegisterTask runs before LoginTask, ahead of anything already
			// queued.
			tasks.addFirst(new LoginTask(this));
			tasks.addFirst(new RegisterTask(this));
		}
		// Starts RegisterTask now.
		runTask();
	}

	/**
	 * Tries the whole chain again after a delay that grows up to five minutes.
	 */
	public void startReconnection() {
		final int delay = reconnectDelay;
		// The delays run 10, 20, 40, 80, 160, 300, 300… seconds. Nothing in this class resets the
		// value.
		reconnectDelay = Math.min(reconnectDelay * 2, 300);
		Log.i(TAG, "Reconnecting in " + delay + " seconds");
		synchronized (tasks) {
			// Cleared so that connect() below starts ConnectTask at once instead of queuing it.
			running = false;
		}
		new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(delay * 1000L);
				} catch (InterruptedException e) {
					// An interrupt during the wait cancels this reconnection.
					return;
				}
				connect();
			}
		}).start();
	}
}
