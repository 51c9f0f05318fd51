/*
 * Stand-in for the Sina Weibo SDK's single sign-on handler. No Weibo client
 * is started: authorize answers at once through Weibo.authorize with a new
 * random token, so authorizeCallBack never has a result to finish.
 */
package com.weibo.sdk.android.sso;

import android.app.Activity;
import android.content.Intent;

import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;

public class SsoHandler {

	private final Activity activity;
	private final Weibo weibo;

	public SsoHandler(Activity activity, Weibo weibo) {
		this.activity = activity;
		this.weibo = weibo;
	}

	public void authorize(WeiboAuthListener listener) {
		weibo.authorize(activity, listener);
	}

	/**
	 * No other screen was opened, so there is nothing to finish here.
	 */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
