/*
 * Stand-in for the Umeng feedback SDK's feedback screen. It shows the app's
 * own layout "umeng_fb_send_feedback" (looked up by name, with the EditText
 * "ring_text" and the Button "umeng_fb_submit"). Send calls the listener set
 * through UMFeedbackService and keeps the text in
 * UMFeedbackService.sentFeedback instead of posting it to the feedback
 * server. No network is used.
 */
package com.umeng.fb;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.umeng.fb.c.b_2;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends Activity implements View.OnClickListener {

	private EditText contentText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(resourceId("umeng_fb_send_feedback", "layout"));
		contentText = (EditText) findViewById(resourceId("ring_text", "id"));
		View submit = findViewById(resourceId("umeng_fb_submit", "id"));
		if (contentText == null || submit == null) {
			throw new IllegalStateException(
					"umeng_fb_send_feedback needs the views ring_text and umeng_fb_submit");
		}
		submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		send();
	}

	/**
	 * Blank text is not sent. Otherwise the listener hears of the send, the
	 * text is kept, and the listener gets what was sent and stored.
	 */
	void send() {
		String content = contentText.getText().toString();
		if (content.trim().length() == 0) {
			return;
		}
		b_2 listener = UMFeedbackService.getListener();
		if (listener != null) {
			listener.a(this);
		}
		// This stub only keeps the text in memory. The SDK's feedback screen posts it to the
		// feedback server.
		UMFeedbackService.sentFeedback.add(content);

		Map<String, String> sent = new HashMap<String, String>();
		sent.put("content", content);
		Map<String, String> stored = new HashMap<String, String>(sent);
		stored.put("created_at", String.valueOf(System.currentTimeMillis()));
		if (listener != null) {
			listener.a(this, sent, stored);
		}
	}

	private int resourceId(String name, String type) {
		int id = getResources().getIdentifier(name, type, getPackageName());
		if (id == 0) {
			throw new IllegalStateException("missing resource " + type + "/"
					+ name);
		}
		return id;
	}
}
