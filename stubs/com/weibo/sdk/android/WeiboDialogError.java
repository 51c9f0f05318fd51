/*
 * Stand-in for the Sina Weibo SDK's login dialog error. The stand-in shows
 * no login dialog, so it only carries a message.
 */
package com.weibo.sdk.android;

public class WeiboDialogError extends Exception {

	private static final long serialVersionUID = 1L;

	public WeiboDialogError(String message) {
		super(message);
	}
}
