/*
 * Stand-in for the WeChat SDK's event handler interface (obfuscated name
 * com.tencent.mm.sdk.openapi.f). The stand-in API calls it in place of the
 * WeChat app calling back.
 */
package com.tencent.mm.sdk.openapi;

public interface f {

	/**
	 * A request from WeChat. The stand-in never sends one.
	 */
	void a(a_2 req);

	/**
	 * The answer to a request sent to WeChat.
	 */
	void a(b_2 resp);
}
