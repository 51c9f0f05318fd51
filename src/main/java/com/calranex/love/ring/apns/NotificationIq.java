package com.calranex.love.ring.apns;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.util.StringUtils;

/**
 * A notification the push server sends: its id, the app key it is for, title, message and an
 * optional link.
 */
class NotificationIq extends IQ {

	String id;

	String apiKey;

	String title;

	String message;

	String uri;

	@Override
	public String getChildElementXML() {
		StringBuilder buf = new StringBuilder();
		// Fields are written in a fixed order, and null ones are left out entirely.
		buf.append("<notification xmlns=\"androidpn:iq:notification\">");
		append(buf, "id", id);
		append(buf, "apiKey", apiKey);
		append(buf, "title", title);
		append(buf, "message", message);
		append(buf, "uri", uri);
		buf.append("</notification>");
		return buf.toString();
	}

	private static void append(StringBuilder buf, String name, String value) {
		if (value != null) {
			// The value is XML-escaped, so a message holding < or & stays well-formed. Element
			// names are fixed and need no escaping.
			buf.append('<').append(name).append('>').append(StringUtils.escapeForXML(value))
					.append("</").append(name).append('>');
		}
	}
}
