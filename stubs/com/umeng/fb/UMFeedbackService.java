/*
 * Stand-in for the Umeng feedback SDK's UMFeedbackService. Instead of opening
 * the SDK's screens and talking to the feedback server, it opens the
 * stand-in FeedbackActivity, which keeps every text sent in the public static
 * list "sentFeedback" for a test run to read and clear. No replies ever
 * arrive, so the reply notification setting is only remembered.
 */
package com.umeng.fb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.fb.c.b_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UMFeedbackService {

	/**
	 * Every feedback text sent through FeedbackActivity, oldest first.
	 */
	public static final List<String> sentFeedback = Collections
			.synchronizedList(new ArrayList<String>());

	private static b_2 listener = null;

	private static NotificationType notificationType = null;

	/**
	 * Remembers how new replies would be announced. None ever come.
	 */
	public static void enableNewReplyNotification(Context context,
			NotificationType type) {
		// Only stored here, and no reply notification is ever shown, unlike the SDK.
		notificationType = type;
	}

	/**
	 * Forgets any listener set earlier.
	 */
	public static void b() {
		listener = null;
	}

	public static void setFeedBackListener(b_2 feedbackListener) {
		listener = feedbackListener;
	}

	/**
	 * Opens the stand-in feedback screen.
	 */
	public static void openUmengFeedbackSDK(Context context) {
		Intent intent = new Intent(context, FeedbackActivity.class);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	static b_2 getListener() {
		return listener;
	}
}
