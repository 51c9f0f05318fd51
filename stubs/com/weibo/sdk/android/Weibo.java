/*
 * Stand-in for the Sina Weibo SDK's Weibo entry point. Sign-in contacts no
 * service: authorize answers at once with onComplete and a new random
 * access token that is valid for a day, as if the user had logged in.
 */
package com.weibo.sdk.android;

import android.app.Activity;
import android.os.Bundle;

import java.security.SecureRandom;

public class Weibo {

	/** Seconds a stand-in token stays valid. */
	static final String EXPIRES_IN = "86400";

	public static boolean isWifi = false;

	private static Weibo instance = null;

	private static final SecureRandom random = new SecureRandom();

	private String appKey;
	private String redirectUrl;

	private Weibo(String appKey, String redirectUrl) {
		this.appKey = appKey;
		this.redirectUrl = redirectUrl;
	}

	/**
	 * The one shared instance; later calls update the key and redirect URL.
	 */
	public static synchronized Weibo getInstance(String appKey,
			String redirectUrl) {
		if (instance == null) {
			instance = new Weibo(appKey, redirectUrl);
		} else {
			instance.appKey = appKey;
			instance.redirectUrl = redirectUrl;
		}
		return instance;
	}

	/**
	 * Answers at once with "access_token" and "expires_in", as a finished
	 * login would.
	 */
	public void authorize(Activity activity, WeiboAuthListener listener) {
		Bundle values = new Bundle();
		values.putString("access_token", newToken());
		values.putString("expires_in", EXPIRES_IN);
		// The listener is called at once with no login dialog. The SDK's authorize shows a web
		// login first.
		listener.onComplete(values);
	}

	private static String newToken() {
		byte[] bytes = new byte[16];
		random.nextBytes(bytes);
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
