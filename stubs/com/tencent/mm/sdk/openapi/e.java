/*
 * Stand-in for the WeChat SDK's API interface (obfuscated name
 * com.tencent.mm.sdk.openapi.e). The implementation from n stands in for the
 * WeChat app itself: it keeps sent requests and answers them with success.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface e {

	/**
	 * Registers the app id.
	 */
	boolean a(String appId);

	/**
	 * Whether WeChat is installed.
	 */
	boolean a();

	/**
	 * The API level WeChat supports.
	 */
	int b();

	/**
	 * Sends a request to WeChat.
	 */
	boolean a(a_2 req);

	/**
	 * Handles an intent from WeChat, passing what it carries to handler.
	 * Returns whether the intent carried something to handle.
	 */
	boolean a(Intent intent, f handler);
}
