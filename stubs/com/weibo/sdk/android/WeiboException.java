/*
 * Stand-in for the Sina Weibo SDK's error. The stand-in status API uses it
 * to pass an error JSON such as {"error_code":20012,"error":"text too long"}
 * as the message.
 */
package com.weibo.sdk.android;

public class WeiboException extends Exception {

	private static final long serialVersionUID = 1L;

	public WeiboException(String message) {
		super(message);
	}
}
