/*
 * Adapts a ShareListener for WeiboManager.login. Cancel and error show long toasts on the given
 * activity, and errors are also logged under "WeiboShare". Only results reach the wrapped
 * ResultCallback.
 */
package com.calranex.love.ring.sina;

import android.app.Activity;

import com.calranex.love.ring.R;
import com.calranex.love.ring.util.LogUtil;
import com.calranex.love.ring.util.ToastUtil;

class ShareCallback implements ShareListener {

	private final Activity activity;
	private final ResultCallback resultCallback;

	ShareCallback(Activity activity, ResultCallback resultCallback) {
		this.activity = activity;
		this.resultCallback = resultCallback;
	}

	@Override
	public void onCancel() {
		ToastUtil.showToastLong(activity, R.string.weibo_login_cancel_toast);
	}

	@Override
	public void onError(String errorMessage) {
		LogUtil.logInfo("WeiboShare", errorMessage);
		ToastUtil.showToastLong(activity, R.string.weibo_login_error_toast);
	}

	@Override
	public void onResult(boolean status) {
		// Errors and cancels never reach resultCallback, so it hears nothing in those cases.
		resultCallback.onResult(status);
	}
}
