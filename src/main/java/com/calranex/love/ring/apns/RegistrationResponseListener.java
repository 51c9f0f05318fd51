package com.calranex.love.ring.apns;

import android.util.Log;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;

/**
 * Waits for the answer to a registration: a result keeps the new account and goes on to the login,
 * an error is logged and the chain stops until the next start.
 */
class RegistrationResponseListener implements PacketListener {

	final RegisterTask task;

	private final String username;

	private final String password;

	RegistrationResponseListener(RegisterTask task, String username, String password) {
		this.task = task;
		this.username = username;
		this.password = password;
	}

	@Override
	public void processPacket(Packet packet) {
		XmppManager manager = task.manager;
		// Removed first, so only the first answer is handled.
		manager.getConnection().removePacketListener(this);
		if (packet instanceof IQ && ((IQ) packet).getType() == IQ.Type.RESULT) {
			Log.i(XmppManager.TAG, "Account registered: " + username);
			manager.saveAccount(username, password);
			// Starts the next queued task, normally the LoginTask, with the new account.
			manager.runTask();
		} else if (packet.getError() != null) {
			Log.e(XmppManager.TAG, "Registration refused: " + packet.getError());
		}
	}
}
