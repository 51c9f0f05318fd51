/*
 * Stand-in for the Umeng feedback SDK's listener interface (obfuscated name
 * com.umeng.fb.c.b_2). The stand-in FeedbackActivity calls it when the user
 * sends feedback; nothing is sent over the network.
 */
package com.umeng.fb.c;

import android.app.Activity;

import java.util.Map;

public interface b_2 {

	/**
	 * Called when the user presses send, before the feedback is kept.
	 */
	void a(Activity activity);

	/**
	 * Called after the feedback was kept, with the values that were sent and
	 * the record that was stored (both have "content" mapped to the text).
	 */
	void a(Activity activity, Map<String, String> sentValues,
			Map<String, String> storedValues);
}
