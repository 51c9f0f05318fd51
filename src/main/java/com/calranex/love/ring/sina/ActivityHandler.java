/*
 * Closes the share screen when it receives message code 507 whose arg1 is 0; any other message is
 * ignored.
 */
package com.calranex.love.ring.sina;

import android.os.Handler;
import android.os.Message;

/**
 * activity handler
 * 
 */
class ActivityHandler extends Handler {

	final SinaShareActivity activity;

	ActivityHandler(SinaShareActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 507:
			if (msg.arg1 == 0) {
				activity.finish();
			}
			break;
		default:
			break;
		}
	}
}
