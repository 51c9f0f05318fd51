/*
 * Receives the result of the Weibo status request made by SinaShareTask, shows a toast, and
 * reports through task.notifyResult. It reports 0 on completion and -1 on an API error or IO
 * failure. The text for API errors comes from WeiboManager.getErrorMessage, based on the exception
 * message.
 */
package com.calranex.love.ring.task;

import com.calranex.love.ring.R;
import com.calranex.love.ring.sina.WeiboManager;
import com.calranex.love.ring.util.LogUtil;
import com.calranex.love.ring.util.ToastUtil;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import java.io.IOException;

class SinaShareListener implements RequestListener {

	final SinaShareTask task;
	
	SinaShareListener(final SinaShareTask task) {
		this.task = task;
	}

	@Override
	public void onComplete(String response) {
		ToastUtil.showToast(task.activity, R.string.share_ok_msg);
		task.notifyResult(0);
	}

	@Override
	public void onError(WeiboException e) {
		// Logged under the same tag string that SinaShareTask defines.
		LogUtil.logInfo("SinaShareAsyncTask", e.getMessage());
		String msg = WeiboManager.getErrorMessage(task.activity, e.getMessage());
		ToastUtil.showToastText(task.activity, msg);
		task.notifyResult(-1);
	}

	@Override
	public void onIOException(IOException e) {
		LogUtil.logInfo("SinaShareAsyncTask", e.getMessage());
		ToastUtil.showToast(task.activity, R.string.io_error_msg);
		task.notifyResult(-1);
	}

}
