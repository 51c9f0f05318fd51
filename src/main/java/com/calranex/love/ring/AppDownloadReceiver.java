/*
 * Turns download broadcasts into toasts. Status 3 shows a failure message. Status 4 counts a new
 * download and shows a longer message naming the ring and its folder. Any other status, including
 * the default 0 when the extra is missing, is ignored.
 */
package com.calranex.love.ring;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calranex.love.ring.util.FileUtil;
import com.calranex.love.ring.util.PrefsUtil;
import com.calranex.love.ring.util.ToastUtil;

/**
 * 根据下载结果显示提示
 */
class AppDownloadReceiver extends BroadcastReceiver {
	final App app;
	 
	AppDownloadReceiver(App app){
		this.app = app; 
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		int status = intent.getIntExtra("Status", 0);
		String ringName = intent.getStringExtra("RingName");
		// The action is checked even though App registers this receiver with only this action.
		if ("com.calranex.love.newyear.ring.download".equals(action)) {
			switch (status) {
			case 3:
				ToastUtil.showToastText(context, context.getString(R.string.toast_download_failed, ringName));
				break;
			case 4:
				PrefsUtil.incrementNewDownloadCount();
				ToastUtil.showToastTextLong(context, context.getString(R.string.tips_ring_download, ringName,
						FileUtil.ringDir.replace("/mnt", "")));
				break;
			}
		}
	}
}
