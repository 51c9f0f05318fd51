/*
 * Creates a new account when the manager reports none, using two newRandomId values as username
 * and password. It sends a Registration IQ of type SET and leaves the reply to a
 * RegistrationResponseListener built with this task and those credentials. This branch does not
 * call runTask itself. When an account already exists, it goes straight to runTask.
 */
package com.calranex.love.ring.apns;

import android.util.Log;

import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Registration;

import java.util.HashMap;
import java.util.Map;

class RegisterTask implements Runnable {

	final XmppManager manager;
	
	RegisterTask(final XmppManager xmppManager) {
		manager = xmppManager;
	}

	public void run() {
		Log.i(XmppManager.TAG, "RegisterTask.run()...");

		if (!manager.isRegistered()) {
			final String newUsername = manager.newRandomId();
			final String newPassword = manager.newRandomId();

			Registration registration = new Registration();

			// The filter accepts only IQ packets whose ID equals this registration's ID, so the
			// listener sees just the reply to this request.
			AndFilter packetFilter = new AndFilter(new PacketIDFilter(
					registration.getPacketID()), new PacketTypeFilter(
					IQ.class));

			RegistrationResponseListener packetListener = new RegistrationResponseListener(this,
					newUsername, newPassword);
			// The listener is attached before sendPacket so that a fast reply cannot arrive
			// unobserved.
			manager.connection.addPacketListener(packetListener, packetFilter);

			registration.setType(IQ.Type.SET);
			Map<String, String> attributes = new HashMap<String, String>();
			attributes.put("username", newUsername);
			attributes.put("password", newPassword);
			registration.setAttributes(attributes);

			manager.connection.sendPacket(registration);

		} else {
			Log.i(XmppManager.TAG, "Account registered already");
			manager.runTask();
			
		}
	}
	
}
