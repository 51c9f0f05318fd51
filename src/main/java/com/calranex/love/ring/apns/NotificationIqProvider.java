/*
 * Pulls the child elements of a notification into a NotificationIq and stops at the closing
 * notification tag. Children with other names are read and dropped.
 */
package com.calranex.love.ring.apns;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * Reads a notification element into a NotificationIq.
 */
class NotificationIqProvider implements IQProvider {

	@Override
	public IQ parseIQ(XmlPullParser parser) throws Exception {
		NotificationIq notification = new NotificationIq();
		for (int event = parser.next(); !(event == XmlPullParser.END_TAG
				&& "notification".equals(parser.getName())); event = parser.next()) {
			if (event == XmlPullParser.START_TAG) {
				String name = parser.getName();
				// nextText returns the element's text and leaves the parser on its end tag, so
				// each child is consumed whole before the loop moves on.
				String text = parser.nextText();
				if ("id".equals(name)) {
					notification.id = text;
				} else if ("apiKey".equals(name)) {
					notification.apiKey = text;
				} else if ("title".equals(name)) {
					notification.title = text;
				} else if ("message".equals(name)) {
					notification.message = text;
				} else if ("uri".equals(name)) {
					notification.uri = text;
				}
			}
		}
		return notification;
	}
}
