/*
 * Stand-in for the WeChat SDK's send-message request (obfuscated name
 * com.tencent.mm.sdk.openapi.j). It only carries the message and the scene;
 * the stand-in API keeps it instead of handing it to the WeChat app.
 */
package com.tencent.mm.sdk.openapi;

public class j extends a_2 {

	/** The message to share. */
	public WXMediaMessage b;

	/** Where to share it: 0 a chat session, 1 the timeline. */
	public int c;

	/**
	 * A send-message request is type 2.
	 */
	@Override
	public int a() {
		return 2;
	}
}
